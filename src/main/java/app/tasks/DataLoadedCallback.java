package app.tasks;

/**
 * Told when a task completes, and told to stop when its lifecycle stops.
 */
public interface DataLoadedCallback {
    void onComplete(CreateTimeAscClickListener task);

    void onStop();
}
