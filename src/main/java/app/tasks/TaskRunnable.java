/*
 * Carries one deferred step as a kind code plus an owner and a payload whose types depend on the
 * kind, and run casts them to match. ChainedTaskListener posts kinds 0 to 3, with itself as owner
 * and the finished Task as payload, and these deliver completion, failure, success or the
 * continuation step. Other kinds finish an activity after an IOException, detach or add
 * EventChannel observers, show a toast, or resume a Kotlin coroutine with an exception. If the
 * kind does not match the argument types, run fails with ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.offline2.ResultDispatcher;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import org.greenrobot.eventbus.EventBus;

import events.EventChannel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Runs one of several deferred actions, selected by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value without its own case, including negative values,
     * resumes a coroutine.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the first constructor but takes payload, owner, kind in that order,
     * so a caller using the wrong order swaps owner and payload.
     */
    public TaskRunnable(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    public TaskRunnable(EventBus owner) {
        this.kind = 18;
        this.owner = owner;
        this.payload = new ResultDispatcher(22);
    }

    private final void dispatchFailure() {
        // Holding the lock across the call makes onStop on another thread wait, and a listener
        // cleared before this point is never called.
        synchronized (((ChainedTaskListener) this.owner).lock) {
            FailureListener listener = (FailureListener) ((ChainedTaskListener) owner).listener;
            if (listener != null) {
                Task task = (Task) payload;
                Exception exception = task.getException();
                // ChainedTaskListener posts this kind only for tasks that are neither successful
                // nor canceled; if such a task has a null exception, NullPointerException is
                // thrown here.
                java.util.Objects.requireNonNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    private final void dispatchSuccess() {
        synchronized (((ChainedTaskListener) this.owner).lock) {
            SuccessListener listener = (SuccessListener) ((ChainedTaskListener) owner).listener;
            if (listener != null) {
                Task task = (Task) payload;
                // This kind is posted only for successful tasks, so getResult returns the value
                // instead of throwing.
                listener.onSuccess(task.getResult());
            }
        }
    }

    /**
     * Bugly's internal job runner and receiver registration: the served crashreport keeps these
     * to itself, so they are not reachable from here.
     */
    private final void runAndNotify() {
        throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
    }

    private final void registerBuglyReceiver() {
        throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                synchronized (((ChainedTaskListener) this.owner).lock) {
                    CompleteListener listener = (CompleteListener) ((ChainedTaskListener) owner).listener;
                    if (listener != null) {
                        Task task = (Task) payload;
                        listener.onComplete(task);
                    }
                    return;
                }
            }
            case 1: {
                dispatchFailure();
                return;
            }
            case 2: {
                dispatchSuccess();
                return;
            }
            case 3: {
                ChainedTaskListener chained = (ChainedTaskListener) this.owner;
                Task next;
                try {
                    // getResult throws RuntimeExecutionException for a failed task and
                    // CancellationException for a canceled one, and then may throw as well. The
                    // catches below turn each of these into a failure or cancellation of the
                    // target instead of letting it escape run.
                    next = ((SuccessContinuation) chained.lock).then(((Task) this.payload).getResult());
                } catch (RuntimeExecutionException e) {
                    // Passing on the wrapped cause gives the target the original exception rather
                    // than the wrapper.
                    if (e.getCause() instanceof Exception) {
                        chained.onFailure((Exception) e.getCause());
                        return;
                    }
                    chained.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    chained.onCanceled();
                    return;
                } catch (Exception e) {
                    chained.onFailure(e);
                    return;
                }
                // A null task returned from then is reported to the target as a
                // NullPointerException failure.
                if (next == null) {
                    chained.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // chained is registered for all three outcomes of next, so however next ends,
                    // the TelemetryTask in chained.listener ends the same way.
                    DirectExecutor direct = TaskExecutors.directExecutor;
                    next.addOnSuccessListener(direct, chained);
                    next.addOnFailureListener(direct, chained);
                    next.addOnCanceledListener(direct, chained);
                }
                return;
            }
            case 4: {
                // EasyPhotos' own album screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos album screen internal");
            }
            case 5: {
                // EasyPhotos' own album screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos album screen internal");
            }
            case 6: {
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            }
            case 7: {
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            }
            case 8: {
                // EasyPhotos' own puzzle screen: not part of the EasyPhotos stand-in.
                throw new UnsupportedOperationException("EasyPhotos puzzle screen internal");
            }
            case 9: {
                // owner is the IOException, and payload is a UiResultListener whose owner is the
                // Activity. The error is only printed, and the activity still returns RESULT_OK
                // and finishes.
                Throwable exception3 = (IOException) owner;
                com.google.android.gms.common.UiResultListener callback = (com.google.android.gms.common.UiResultListener) payload;
                exception3.printStackTrace();
                android.app.Activity puzzleActivity = (android.app.Activity) callback.owner;
                puzzleActivity.setResult(android.app.Activity.RESULT_OK);
                puzzleActivity.finish();
                return;
            }
            case 10: {
                EventChannel wrapper = (EventChannel) this.owner;
                Observer observer = (Observer) this.payload;
                // observerMap links a caller's observer to the one actually attached to liveData.
                // If a mapping exists, it is removed and the mapped observer is detached;
                // otherwise the caller's own observer is detached.
                Observer realObserver = wrapper.observerMap.containsKey(observer)
                        ? wrapper.observerMap.remove(observer)
                        : observer;
                wrapper.liveData.removeObserver(realObserver);
                return;
            }
            case 11: {
                Object data = this.payload;
                ((EventChannel) this.owner).subscribe(data);
                return;
            }
            case 12: {
                // A null context skips the toast.
                Context context = (Context) this.payload;
                if (context != null) {
                    // Here owner holds the message text and payload the Context, so this kind must
                    // be built with the arguments in that order.
                    Toast.makeText(context, (String) this.owner, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 13: {
                // Bugly's own internals: the served crashreport keeps them to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
            }
            case 14: {
                runAndNotify();
                return;
            }
            case 15: {
                registerBuglyReceiver();
                return;
            }
            case 16: {
                // Bugly's own internals: the served crashreport keeps them to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
            }
            case 17: {
                // Bugly's own internals: the served crashreport keeps them to itself.
                throw new UnsupportedOperationException("Bugly internal: not part of the served crashreport API");
            }
            case 18: {
                // EventBus' own poster: the served EventBus delivers queued posts itself.
                throw new UnsupportedOperationException("EventBus internal: not part of the served EventBus API");
            }
            default: {
                // payload is the suspended Continuation and owner the Exception. intercepted sends
                // the resume through the continuation's interceptor, such as a coroutine
                // dispatcher, and resumeWith on the failure Result makes the suspended call throw
                // that exception.
                Continuation<?> continuation = (Continuation<?>) this.payload;
                Continuation cont = IntrinsicsKt.intercepted(continuation);
                Exception exception = (Exception) this.owner;
                Object result = ResultKt.createFailure(exception);
                cont.resumeWith(result);
                return;
            }
        }
    }
}
