/*
 * Pairs a completion source with its own cancellation token, so setResult, setException and cancel
 * all end the same Task that listeners attach to.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * A task completed from outside: the served play-services-tasks source and its task. It ends
 * once, with a result, an exception or a cancellation; later completions are ignored.
 */
public final class TelemetryTask {
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    /**
     * Built from the token of cancellation, which must be declared first because field
     * initializers run in order; cancel() then ends this task through that token.
     */
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>(cancellation.getToken());

    public final Task<Object> getTask() {
        return source.getTask();
    }

    public final void setResult(Object res) {
        // trySetResult returns false rather than throwing once the task has ended, so a late
        // result is dropped.
        source.trySetResult(res);
    }

    public final void setException(Exception e) {
        source.trySetException(e);
    }

    public final void cancel() {
        // Cancelling the token cancels the task unless it has already ended; canceled listeners
        // then run.
        cancellation.cancel();
    }

    /**
     * The listener runs on the given executor; with DirectExecutor it runs on the completing
     * thread.
     */
    public final Task<Object> addOnSuccessListener(Executor executor, OnSuccessListener<Object> listener) {
        return source.getTask().addOnSuccessListener(executor, listener);
    }

    public final Task<Object> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return source.getTask().addOnFailureListener(executor, listener);
    }

    public final Task<Object> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return source.getTask().addOnCanceledListener(executor, listener);
    }
}
