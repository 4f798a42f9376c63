/*
 * Attaches one listener or one continuation to a finished Play services Task, with the constructor
 * fixing the mode: 0 reacts to cancellation, 1 to any completion, 2 to failure only, 3 to success
 * only, and 4 runs a SuccessContinuation. onComplete checks the listener under lock and posts the
 * work to the executor. TaskRunnable checks it again under the same lock, so an onStop that nulls
 * it also drops work that is already queued.
 */
package app.tasks;

import app.offline2.UiActionRunnable;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ChainedTaskListener implements DataLoadedCallback, SuccessListener, FailureListener, CanceledListener {
    public final int mode;
    public final Executor executor;
    /**
     * Holds the user listener in modes 0 to 3 and the TelemetryTask to complete in mode 4.
     */
    public Object listener;
    // Monitor for the listener in modes 0-3; holds the continuation in mode 4.
    public final Object lock;

    public ChainedTaskListener(Executor executor, CanceledListener target) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = target;
    }

    public ChainedTaskListener(Executor executor, CompleteListener listener) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * TaskRunnable kind 3 casts lock back to SuccessContinuation to run it.
     */
    public ChainedTaskListener(Executor executor, SuccessContinuation continuation, TelemetryTask target) {
        this.lock = continuation;
        this.mode = 4;
        this.executor = executor;
        this.listener = target;
    }

    public ChainedTaskListener(Executor executor, FailureListener listener) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ChainedTaskListener(Executor executor, SuccessListener listener) {
        this.mode = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    private final void clearOnCancel() {
        synchronized (this.lock) {
            this.listener = null;
            return;
        }
    }

    private final void clearOnFailure() {
        synchronized (this.lock) {
            this.listener = null;
            return;
        }
    }

    private final void clearOnSuccess() {
        synchronized (this.lock) {
            this.listener = null;
            return;
        }
    }

    /**
     * Mode 1 posts TaskRunnable kind 0, which gives the task to the CompleteListener whatever its
     * outcome.
     */
    private final void dispatchCanceled(Task task) {
        synchronized (this.lock) {
            // The lock is released before execute, so the listener can still be cleared before the
            // runnable runs.
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new TaskRunnable(0, this, task));
    }

    /**
     * A task that succeeded or was canceled is not posted, so TaskRunnable kind 1 expects the task
     * to carry an exception.
     */
    private final void dispatchFailure(Task task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new TaskRunnable(1, this, task));
    }

    private final void dispatchSuccess(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(2, this, task));
        }
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 1: {
                dispatchCanceled(task);
                return;
            }
            case 2: {
                dispatchFailure(task);
                return;
            }
            case 3: {
                dispatchSuccess(task);
                return;
            }
            case 0: {
                if (task.isCanceled()) {
                    synchronized (this.lock) {
                        if (this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new UiActionRunnable(this, 19));
                }
                return;
            }
            // Mode 4 posts the continuation step without looking at the outcome; TaskRunnable kind
            // 3 works out failure or cancellation from getResult.
            default: {
                this.executor.execute(new TaskRunnable(3, this, task));
                return;
            }
        }
    }

    /**
     * In mode 4 this object listens on the continuation's task, and these three methods complete
     * the TelemetryTask held in listener.
     */
    @Override
    public final void onCanceled() {
        ((TelemetryTask) this.listener).cancel();
    }

    @Override
    public final void onFailure(Exception e) {
        ((TelemetryTask) this.listener).setException(e);
    }

    @Override
    public final void onStop() {
        // Clearing takes the same monitor that TaskRunnable holds while calling the listener, so
        // it waits for any callback already running.
        switch (mode) {
            case 1: {
                clearOnCancel();
                return;
            }
            case 2: {
                clearOnFailure();
                return;
            }
            case 3: {
                clearOnSuccess();
                return;
            }
            case 0: {
                synchronized (this.lock) {
                    this.listener = null;
                    return;
                }
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void onSuccess(Object res) {
        ((TelemetryTask) this.listener).setResult(res);
    }
}
