/*
 * Final class with no fields that MainExecutor's constructor creates alongside ThreadPools.
 */
package app.executor;

import java.util.concurrent.ConcurrentHashMap;

public final class PoolConfig {
    static {
        Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    }

    public PoolConfig() {
        new ConcurrentHashMap<>();
    }

}
