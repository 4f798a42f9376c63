/*
 * Receives exceptions that end a pool thread, reading the thread name, the message and
 * NamedThreadFactory's counters without rethrowing.
 */
package app.pool;

import java.util.concurrent.ConcurrentHashMap;

public final class LogUncaughtHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        ConcurrentHashMap counters = NamedThreadFactory.counters;
        thread.getName();
        th.getMessage();
    }
}
