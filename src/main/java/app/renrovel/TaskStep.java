/*
 * Task step that pairs a named BasePathSelectListener with an async flag and hands the thread type
 * and callback to BaseTask.
 */
package app.renrovel;

import com.xuexiang.xtask.core.ThreadType;

import java.util.concurrent.atomic.AtomicInteger;

import app.AppConfig;
import app.torvotia.BasePathSelectListener;
import app.xtask.BaseTask;
import app.xtask.TaskCallback;

public final class TaskStep extends BaseTask {
    static {
        AppConfig.logTag("RenroVel");
    }

    public static final AtomicInteger idCounter = new AtomicInteger(1);

    public final String name;
    public final BasePathSelectListener task;
    public final boolean async;

    public TaskStep(String name, BasePathSelectListener task, ThreadType threadType, TaskCallback callback, boolean async) {
        super(threadType, callback);
        this.name = name;
        this.task = task;
        // Back-link so the wrapped listener can reach its step. The listener itself is changed, so
        // a listener shared between steps points at the last one built.
        task.listener = this;
        this.async = async;
    }
}
