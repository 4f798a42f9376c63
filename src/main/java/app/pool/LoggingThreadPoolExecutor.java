/*
 * Thread pool that hands out CancellableFutureTask objects for submitted work and inspects each
 * finished task for a failure. Both newTaskFor overrides wrap a Callable or Runnable in a
 * CancellableFutureTask, which lets submit return its result as a TaskFuture. After each task,
 * afterExecute delegates to logAfterExecuteError. That method finds the failure either in the
 * thrown Throwable or inside the completed Future, then formats its stack trace.
 */
package app.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.concurrent.TaskFuture;
import app.sequence.Sequence;

public final class LoggingThreadPoolExecutor extends ThreadPoolExecutor {
    public static final int logLevel;

    static {
        logLevel = 0;
        AppConfig.logTag("BaseThreadPoolExecutor");
    }

    public LoggingThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    public final void logAfterExecuteError(Runnable runnable, Throwable th) {
        super.afterExecute(runnable, th);
        Throwable error = th;
        // Failures of submitted tasks are held inside the finished Future
        if (th == null) {
            boolean isFuture = runnable instanceof Future;
            error = th;
            if (isFuture) {
                Future future = (Future) runnable;
                error = th;
                // Checking isDone first keeps get() from blocking this worker thread on an
                // unfinished Future.
                if (future.isDone()) {
                    try {
                        future.get();
                        error = th;
                    } catch (CancellationException e) {
                        error = e;
                    } catch (ExecutionException e2) {
                        // The ExecutionException wrapper is dropped, so the task's own exception
                        // is the one reported.
                        error = e2.getCause();
                    } catch (InterruptedException e3) {
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so the worker thread can still see it.
                        Thread.currentThread().interrupt();
                        error = th;
                    }
                }
            }
        }
        if (error != null) {
            Thread.currentThread().getName();
            error.getMessage();
            StackTraceElement[] stackTrace = error.getStackTrace();
            int start = Sequence.START;
            StringBuilder sb = new StringBuilder();
            // Each frame becomes one line: four spaces, "at ", the frame text and a newline.
            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append("    at ");
                sb.append(stackTraceElement.toString());
                sb.append("\n");
            }
        }
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable th) {
        logAfterExecuteError(runnable, th);
    }

    @Override
    public final TaskFuture submit(Runnable runnable) {
        // The cast holds because both newTaskFor overrides return CancellableFutureTask, which
        // implements TaskFuture.
        return (TaskFuture) super.submit(runnable);
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new CancellableFutureTask(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new CancellableFutureTask(runnable, obj);
    }
}
