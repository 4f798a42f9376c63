/*
 * Handles tasks a pool refuses: it reads the thread name and the task and pool strings and throws
 * nothing, so the refused task is dropped and execute returns normally.
 */
package app.pool;

import java.util.Objects;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import app.AppConfig;

public final class LogRejectedPolicy implements RejectedExecutionHandler {
    static {
        AppConfig.logTag("RecordPolicy");
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Thread.currentThread().getName();
        Objects.toString(runnable);
        Objects.toString(threadPoolExecutor);
    }
}
