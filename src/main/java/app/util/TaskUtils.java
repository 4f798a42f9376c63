/*
 * Routes a CallbackTask by its thread type. MAIN posts it to the main executor. The three async
 * types submit it to pools fetched by number. ASYNC_IO uses a lazily built IO pool. Any other type
 * runs on the calling thread. Futures are returned only for pool submissions. nextTask walks a
 * task list to find the first non-null entry after the current task.
 */
package app.util;

import app.AppConfig;
import app.executor.ThreadPools;
import app.pool.LoggingThreadPoolExecutor;
import app.pool.NamedThreadFactory;
import app.pool.ThreadPoolBuilder;
import app.concurrent.TaskFuture;
import app.task.TypedTask;
import app.task2.CallbackTask;
import app.thread.MainExecutor;

import com.xuexiang.xtask.core.ThreadType;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <pre>
 *     desc   : 线程切换的工具类
 * </pre>
 */
public abstract class TaskUtils {
    /**
     * The flag is assigned in a static block rather than as a constant, so reading it from other
     * classes runs the block.
     */
    public static final int flag;

    static {
        flag = 0;
        AppConfig.createTag("TaskUtils");
    }

    /**
     * 分发任务
     */
    public static TaskFuture dispatch(CallbackTask task) {
        // The task must also be a TypedTask; otherwise the cast throws ClassCastException before
        // any dispatch.
        TypedTask taskClone = (TypedTask) task;

        ThreadType type = taskClone.threadType;
        // UI线程
        if (type == ThreadType.MAIN) {
            MainExecutor.getInstance().post(task);
            return null;
        }

        if (type == ThreadType.ASYNC_EMERGENT) {
            // 异步线程
            return MainExecutor.getInstance().threadPools.getExecutor(10).submit(task);
        }

        if (type == ThreadType.ASYNC) {
            return MainExecutor.getInstance().threadPools.getExecutor(5).submit(task);
        }

        if (type == ThreadType.ASYNC_IO) {
            ThreadPools pools = MainExecutor.getInstance().threadPools;
            // 懒加载io线程池
            synchronized (pools) {
                // The check runs under the pools lock, so concurrent IO dispatches build only one
                // executor and later calls reuse it.
                if (pools.ioExecutor == null) {
                    // 触发类初始化
                    int poolFlag = LoggingThreadPoolExecutor.flag;
                    ThreadPoolBuilder builder = new ThreadPoolBuilder(ThreadPools.POOL_SIZE);
                    builder.threadFactory = new NamedThreadFactory("Io", 5);
                    pools.ioExecutor = builder.build();
                }
                return pools.ioExecutor.submit(task);
            }
        }

        if (type == ThreadType.ASYNC_BACKGROUND) {
            return MainExecutor.getInstance().threadPools.getExecutor(1).submit(task);
        }

        // 在当前线程直接执行
        taskClone.run();
        // Synchronous and MAIN dispatches both return null, so callers cannot cancel or await them
        // through a future.
        return null;
    }

    /**
     * 获取下一个Task
     */
    public static CallbackTask nextTask(CopyOnWriteArrayList<CallbackTask> list, CallbackTask currentTask) {
        // 触发类初始化
        int commonFlag = CommonUtils.flag;

        if (list == null || list.isEmpty()) {
            return null;
        }

        // A currentTask missing from the list gives indexOf -1, so the search restarts at 0. For
        // [A, null, C] with current A the search starts at 1, skips null and returns C; with
        // current C it starts at 3 and returns null.
        int i = currentTask == null ? 0 : (list.indexOf(currentTask) + 1);

        for (; i < list.size(); i++) {
            CallbackTask item = list.get(i);
            if (null != item) {
                return item;
            }
        }

        return null;
    }
}
