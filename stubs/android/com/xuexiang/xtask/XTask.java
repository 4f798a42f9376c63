// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xtask.api.TaskChainEngine;
import com.xuexiang.xtask.api.step.XTaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Entry points: new chains, steps from commands, posting to the main thread. */
public final class XTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xtask-worker");
        t.setDaemon(true);
        return t;
    });
    private static volatile boolean debug;

    private XTask() {
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static TaskChainEngine getTaskChain() {
        return new TaskChainEngine();
    }

    /** A step running the command on a background thread. */
    public static XTaskStep getTask(TaskCommand command) {
        return new XTaskStep(command, true);
    }

    public static boolean postToMain(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }
}
