package app.concurrent;

/**
 * A task handle that can be cancelled (CancellableFutureTask implements it by cancelling its
 * future).
 */
public interface TaskListener {
    void cancel();
}
