package app.tasks;

import tasks.TaskContext;

/**
 * Queued by UnzipFinishListener's handler-queue form and run once the task completes.
 */
public interface CompletionHandler {
    void onComplete(TaskContext context);
}
