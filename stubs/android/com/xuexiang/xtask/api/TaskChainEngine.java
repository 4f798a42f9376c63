// Stands in for the XTask library (com.xuexiang.xtask), which no registry here serves.
// Written from the path selector's calls: a chain of steps run in order, the callback on the main thread.
package com.xuexiang.xtask.api;

import android.os.Looper;
import android.util.Log;

import com.xuexiang.xtask.XTask;
import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;
import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.thread.pool.cancel.ICanceller;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its steps one after another: a background step hops onto a worker thread, an inline step runs
 * on the thread the chain is on. When all have run, the callback is told on the main thread. A
 * failing step ends the chain (logged, no callback); cancel() stops it before the next step.
 */
public class TaskChainEngine implements ITaskChainEngine, ICanceller {
    private static final String TAG = "TaskChainEngine";
    private static final ITaskResult RESULT = new ITaskResult() {
    };

    private final List<ITaskStep> steps = new ArrayList<>();
    private ITaskChainCallback callback;
    private volatile boolean cancelled;

    public TaskChainEngine addTask(ITaskStep step) {
        steps.add(step);
        return this;
    }

    public TaskChainEngine setTaskChainCallback(ITaskChainCallback callback) {
        this.callback = callback;
        return this;
    }

    public ICanceller start() {
        runFrom(0, false);
        return this;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    private void runFrom(int index, boolean onWorker) {
        for (int i = index; i < steps.size(); i++) {
            if (cancelled) {
                return;
            }
            ITaskStep step = steps.get(i);
            if (step.isInBackground() && !onWorker) {
                final int next = i;
                XTask.execute(() -> runFrom(next, true));
                return;
            }
            try {
                if (XTask.isDebug()) {
                    Log.d(TAG, "step " + i + " on " + Thread.currentThread().getName());
                }
                step.doTask();
            } catch (Exception e) {
                Log.e(TAG, "step " + i + " failed, chain stopped", e);
                return;
            }
        }
        final ITaskChainCallback cb = callback;
        if (cb == null || cancelled) {
            return;
        }
        Runnable done = () -> {
            if (!cancelled) {
                cb.onTaskChainCompleted(this, RESULT);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            done.run();
        } else {
            XTask.postToMain(done);
        }
    }
}
