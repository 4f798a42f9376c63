/*
 * Collects thread pool settings in public fields and turns them into a LoggingThreadPoolExecutor.
 * build fills any missing queue, thread factory or rejection handler with a default and stores it
 * back in the builder, so later builds share those instances.
 */
package app.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolBuilder {
    static {
        Runtime.getRuntime().availableProcessors();
    }

    public final int corePoolSize;
    public int maximumPoolSize;
    public long keepAliveTime = 30;
    public final TimeUnit unit = TimeUnit.SECONDS;
    public BlockingQueue workQueue;
    public ThreadFactory threadFactory;
    public LogRejectedPolicy rejectedHandler;

    public ThreadPoolBuilder(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        // The maximum starts equal to the core size, so with the default queue of 128 and all core
        // threads busy, a task arriving while 128 are already waiting goes to the rejection
        // handler.
        this.maximumPoolSize = corePoolSize;
    }

    public final LoggingThreadPoolExecutor build() {
        if (this.workQueue == null) {
            this.workQueue = new LinkedBlockingQueue(128);
        }
        if (this.threadFactory == null) {
            this.threadFactory = new NamedThreadFactory("Default", 5);
        }
        if (this.rejectedHandler == null) {
            this.rejectedHandler = new LogRejectedPolicy();
        }
        return new LoggingThreadPoolExecutor(this.corePoolSize, this.maximumPoolSize, this.keepAliveTime, this.unit, this.workQueue, this.threadFactory, this.rejectedHandler);
    }
}
