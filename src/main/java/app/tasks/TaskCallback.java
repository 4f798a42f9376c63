package app.tasks;

import com.google.android.gms.tasks.Task;

/**
 * Told when a task a completion source was waiting on has completed, so the source can be dropped.
 */
public interface TaskCallback {
    void removeListener(Task task);
}
