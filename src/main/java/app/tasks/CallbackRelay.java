/*
 * Copies the outcome of a Play services Task onto a TelemetryTask. onSuccess, onFailure and
 * onCanceled write the target's result, exception or cancellation directly, while onComplete
 * passes the finished task and this relay to a DispatchRunnable on the supplied executor.
 */
package app.tasks;

import app.offline.task.DispatchRunnable;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class CallbackRelay implements DataLoadedCallback, SuccessListener, FailureListener, CanceledListener {
    public final int mode;
    public final Executor executor;
    public final TelemetryTask target;

    public CallbackRelay(Executor executor, TelemetryTask target, int mode) {
        this.mode = mode;
        this.executor = executor;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        // mode only chooses the DispatchRunnable code, 28 for mode 0 and 29 for any other value.
        switch (mode) {
            default: {
                this.executor.execute(new DispatchRunnable(29, this, task));
                return;
            }
            case 0: {
                this.executor.execute(new DispatchRunnable(28, this, task));
                return;
            }
        }
    }

    @Override
    public final void onCanceled() {
        // The three listener methods write into target whatever the mode is.
        this.target.cancel();
    }

    @Override
    public final void onFailure(Exception e) {
        this.target.setException(e);
    }

    @Override
    public final void onStop() {
        switch (mode) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 0: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void onSuccess(Object res) {
        this.target.setResult(res);
    }
}
