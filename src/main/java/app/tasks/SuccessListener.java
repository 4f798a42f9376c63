package app.tasks;

/**
 * Receives the result of a task that completed successfully.
 */
public interface SuccessListener {
    void onSuccess(Object res);
}
