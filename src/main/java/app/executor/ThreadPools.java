/*
 * Lazily builds and caches up to three LoggingThreadPoolExecutors, chosen by priority, and holds a
 * Handler bound to the main looper. A pool is built on the first getPool call that selects it, and
 * the same instance is returned after that.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;

import app.pool.LoggingThreadPoolExecutor;
import app.pool.NamedThreadFactory;
import app.pool.ThreadPoolBuilder;

public final class ThreadPools {
    public LoggingThreadPoolExecutor ioPool, normalPool, backgroundPool, emergentPool;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // CPU大小
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    static {
        Math.max(2, Math.min(CPU_COUNT - 1, 4));
    }

    /**
     * Twice the core count plus one, e.g. 17 on an 8-core device.
     */
    public static final int MAX_THREADS = CPU_COUNT * 2 + 1;

    public ThreadPools() {
        new ConcurrentHashMap<>();
    }

    /**
     * Priority 10 selects the emergent pool, 5 the normal pool, and every other value the
     * background pool.
     */
    public final LoggingThreadPoolExecutor getPool(int priority) {
        if (priority == 10) {
            if (emergentPool == null) {
                var builder = new ThreadPoolBuilder(2);
                builder.maximumPoolSize = Integer.MAX_VALUE;
                builder.keepAliveTime = 60L;
                // A SynchronousQueue holds no tasks, so each submission needs a free thread; with
                // the unbounded maximum, new threads are added instead of queueing.
                builder.workQueue = new SynchronousQueue<>();
                builder.threadFactory = new NamedThreadFactory("Emergent", 10);
                emergentPool = builder.build();
            }

            return emergentPool;
        } else if (priority == 5) {
            if (normalPool == null) {
                var builder = new ThreadPoolBuilder(CPU_COUNT);
                builder.keepAliveTime = 0L;
                builder.threadFactory = new NamedThreadFactory("Normal", 5);
                normalPool = builder.build();
            }

            return normalPool;
        } else {
            if (backgroundPool == null) {
                var builder = new ThreadPoolBuilder(2);
                builder.keepAliveTime = 0L;
                // The priority of whichever call first creates the background pool goes into its
                // thread factory; later callers with other priorities share that pool.
                builder.threadFactory = new NamedThreadFactory("Background", priority);
                backgroundPool = builder.build();
            }

            return backgroundPool;
        }
    }
}
