/*
 * Wraps a task as a FutureTask that also implements TaskFuture, whose no-argument cancel maps to
 * cancel(true), interrupting the worker thread if the task is already running.
 */
package app.pool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.concurrent.TaskFuture;

public final class CancellableFutureTask extends FutureTask implements TaskFuture {
    public CancellableFutureTask(Callable callable) {
        super(callable);
    }

    public CancellableFutureTask(Runnable runnable, Object result) {
        super(runnable, result);
    }

    @Override
    public final void cancel() {
        cancel(true);
    }
}
