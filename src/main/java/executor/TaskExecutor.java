/*
 * Wraps one ThreadPoolExecutor for background tasks, run on at most one worker thread.
 */
package executor;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;

/**
 * Shared executor helper for background work.
 */
public final class TaskExecutor {
    public static volatile TaskExecutor instance;
    public static final boolean debug = AppConfig.debug;

    public final ThreadPoolExecutor executor;
    public HashMap cache;

    public TaskExecutor() {
        // Zero core threads plus an unbounded queue means tasks run singly in submission order,
        // and the lone worker exits after 60 idle seconds.
        executor = new ThreadPoolExecutor(0, 1, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    }
}
