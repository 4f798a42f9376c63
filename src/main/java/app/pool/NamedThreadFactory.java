package app.pool;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the threads of one pool: named after the pool with a running number, at the pool's
 * priority, with LogUncaughtHandler for uncaught errors.
 */
public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Threads made so far, per pool name.
     */
    public static final ConcurrentHashMap<String, AtomicInteger> counters = new ConcurrentHashMap<>();

    public final String name;
    public final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        AtomicInteger counter = counters.get(name);
        if (counter == null) {
            counters.putIfAbsent(name, new AtomicInteger(0));
            counter = counters.get(name);
        }
        Thread thread = new Thread(runnable, name + "-" + counter.incrementAndGet());
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        thread.setUncaughtExceptionHandler(new LogUncaughtHandler());
        return thread;
    }
}
