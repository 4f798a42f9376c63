/*
 * Process-wide holder, created lazily on the first getInstance, that owns one ThreadPools and runs
 * tasks on the main thread through its handler.
 */
package app.thread;

import android.os.Looper;

import app.executor.PoolConfig;
import app.executor.ThreadPools;

public final class MainExecutor {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to
     * threads that skip the synchronized block.
     */
    public static volatile MainExecutor instance;

    public final ThreadPools executor;

    public MainExecutor() {
        this.executor = new ThreadPools();
        new PoolConfig();
    }

    public static MainExecutor getInstance() {
        if (instance == null) {
            synchronized (MainExecutor.class) {
                if (instance == null) {
                    instance = new MainExecutor();
                }
            }
        }
        return instance;
    }

    // Runs the task at once on the main thread, otherwise posts it to the main handler.
    public final boolean post(Runnable task) {
        ThreadPools pools = executor;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        // Handler.post returns false when the main looper is quitting and the task was not queued.
        return pools.mainHandler.post(task);
    }
}
