package app.tasks;

public final class CompletionSource {
    public final TelemetryTask task = new TelemetryTask();

    /**
     * Completes the task at most once; later calls are ignored and notify nobody. A null e throws.
     */
    public final void setException(Exception e) {
        TelemetryTask task = this.task;
        if (e != null) {
            synchronized (task.lock) {
                if (!task.completed) {
                    task.completed = true;
                    task.exception = e;
                } else {
                    return;
                }
            }
            // Listeners are notified after the lock is released.
            task.dispatcher.notifyCompleted(task);
            return;
        }
        throw new NullPointerException("Exception must not be null");
    }
}
