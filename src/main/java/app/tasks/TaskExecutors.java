/*
 * Shared executors: one posts to the main looper, the other is used for continuation listeners.
 */
package app.tasks;

public abstract class TaskExecutors {
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor(0);
    public static final DirectExecutor directExecutor = new DirectExecutor();
}
