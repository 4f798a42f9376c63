package app.tasks;

public final class CompletionSource {
    public final TelemetryTask task = new TelemetryTask();

    /**
     * Completes the task at most once; later calls are ignored and notify nobody. A null e throws.
     */
    public final void setException(Exception e) {
        if (e != null) {
            // The served source ignores a second completion and notifies the listeners itself,
            // outside its lock.
            this.task.setException(e);
            return;
        }
        throw new NullPointerException("Exception must not be null");
    }
}
