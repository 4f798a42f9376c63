package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import album.ActivityHolder;

import app.callback.EventBus;
import app.callback.PooledMessage;
import app.offline2.ResultDispatcher;
import app.state.AppState;
import app.task.BackgroundTask;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PuzzleActivity;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ag;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.s;
import com.tencent.bugly.proguard.z0_2;

import crypto.CoordinateUtils;

import livedata.ObserverWrapper;

import puzzle.PuzzleActivityHandle;
import puzzle.PuzzleResultHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

// Runs one of several deferred actions, selected by kind.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Both constructors fill the same fields; callers must match the argument order of the one
     * they use.
     */
    public TaskRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Payload comes first and kind last here.
     */
    public TaskRunnable(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Always kind 18, with a new ResultDispatcher as the payload.
     */
    public TaskRunnable(EventBus owner) {
        this.kind = 18;
        this.owner = owner;
        this.payload = new ResultDispatcher(22);
    }

    /**
     * Runs under the owner's lock so that a concurrent stop cannot clear the listener mid-call;
     * the listener's callback therefore also runs holding that lock.
     */
    private final void dispatchFailure() {
        synchronized (((ChainedTaskListener) this.owner).lock) {
            DeleteClickListener l = (DeleteClickListener) ((ChainedTaskListener) owner).listener;
            if (l != null) {
                CreateTimeAscClickListener t = (CreateTimeAscClickListener) payload;
                Exception exception = t.getException();
                CoordinateUtils.u(exception);
                l.onFailure(exception);
            }
        }
    }

    private final void dispatchSuccess() {
        synchronized (((ChainedTaskListener) this.owner).lock) {
            SuccessListener l = (SuccessListener) ((ChainedTaskListener) owner).listener;
            if (l != null) {
                CreateTimeAscClickListener t = (CreateTimeAscClickListener) payload;
                l.onSuccess(t.getResult());
            }
        }
    }

    private final void runAndNotify() {
        ((Runnable) this.payload).run();
        // The payload runs first, outside any lock; only afterwards does ai.b run, holding the
        // object ai.a returns.
        synchronized (ai.a((ai) this.owner)) {
            ai.b((ai) this.owner);
        }
    }

    /**
     * Any Throwable from registration is printed and not rethrown, so run always returns normally.
     */
    private final void registerBuglyReceiver() {
        try {
            al.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
            synchronized ((aq) this.payload) {
                aq.b((aq) this.owner).registerReceiver(
                        aq.b(),
                        aq.a((aq) this.owner),
                        "com.tencent.bugly.BuglyBroadcastReceiver.permission",
                        null
                );
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                synchronized (((ChainedTaskListener) this.owner).lock) {
                    FavorItemClickListener l = (FavorItemClickListener) ((ChainedTaskListener) owner).listener;
                    if (l != null) {
                        CreateTimeAscClickListener t = (CreateTimeAscClickListener) payload;
                        l.onComplete(t);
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
            // A RuntimeExecutionException is unwrapped to its cause when that cause is an
            // Exception. Cancellation maps to onCanceled, and any other Exception maps to
            // onFailure.
            case 3: {
                ChainedTaskListener chained = (ChainedTaskListener) this.owner;
                TelemetryTask next;
                try {
                    next = ((SuccessContinuation) chained.lock).then(((CreateTimeAscClickListener) this.payload).getResult());
                } catch (RuntimeExecutionException e) {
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
                // A null next task fails the chain instead of leaving it pending.
                if (next == null) {
                    chained.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The next task's outcome comes back through chained's own onSuccess,
                    // onFailure and onCanceled, which complete the downstream task.
                    DirectExecutor direct = TaskExecutors.directExecutor;
                    next.addOnSuccessListener(direct, chained);
                    next.addOnFailureListener(direct, chained);
                    next.addOnCanceledListener(direct, chained);
                }
                return;
            }
            case 4: {
                ActivityHolder activityHolder = (ActivityHolder) this.owner;
                activityHolder.activity.progressDialog.dismiss();
                // When not paused and the album has items, the photo is added on screen. Otherwise
                // it becomes the result, and the activity finishes with RESULT_OK (-1).
                if (!AppState.paused && !activityHolder.activity.albumHelper.getAlbumItems().isEmpty()) {
                    Photo photo = (Photo) this.payload;
                    activityHolder.activity.addPhoto(photo);
                } else {
                    Intent intent = new Intent();
                    Photo photo2 = (Photo) this.payload;
                    // The original-image flag comes from AppState.searching and is written both to
                    // the photo and to the extra.
                    photo2.selectedOriginal = AppState.searching;
                    activityHolder.activity.selectedPhotos.add(photo2);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", activityHolder.activity.selectedPhotos);
                    intent.putExtra("keyOfEasyPhotosResultSelectedOriginal", AppState.searching);
                    activityHolder.activity.setResult(-1, intent);
                    activityHolder.activity.finish();
                }
                return;
            }
            case 5: {
                Intent data = new Intent();
                // Same decision as kind 4 with the branches swapped, and without dismissing the
                // progress dialog.
                if (AppState.paused || (((ActivityHolder) this.owner).activity.albumHelper.getAlbumItems()).isEmpty()) {
                    Photo photo2 = (Photo) this.payload;
                    photo2.selectedOriginal = AppState.searching;
                    ((ActivityHolder) this.owner).activity.selectedPhotos.add(photo2);
                    data.putParcelableArrayListExtra("keyOfEasyPhotosResult", ((ActivityHolder) this.owner).activity.selectedPhotos);
                    data.putExtra("keyOfEasyPhotosResultSelectedOriginal", AppState.searching);
                    ((ActivityHolder) this.owner).activity.setResult(-1, data);
                    ((ActivityHolder) this.owner).activity.finish();
                } else {
                    Photo photo = (Photo) this.payload;
                    ((ActivityHolder) this.owner).activity.addPhoto(photo);
                }
                return;
            }
            case 6: {
                ((PuzzleActivity) ((BackgroundTask) this.owner).receiver).e.replace((Bitmap) this.payload);
                return;
            }
            case 7: {
                PuzzleActivityHandle handle = ((PuzzleResultHolder) this.owner).handle;
                File result = (File) this.payload;
                ((com.google.android.gms.common.e) handle).d(result);
                return;
            }
            case 8: {
                PuzzleActivityHandle handle2 = ((PuzzleResultHolder) this.owner).handle;
                // An IOException is only logged; the puzzle screen still finishes with RESULT_OK.
                Throwable exception2 = (IOException) this.payload;
                com.google.android.gms.common.e callback = (com.google.android.gms.common.e) handle2;
                exception2.printStackTrace();
                PuzzleActivity puzzleActivity = (PuzzleActivity) callback.g;
                puzzleActivity.setResult(-1);
                puzzleActivity.finish();
                return;
            }
            case 9: {
                PuzzleActivityHandle handle3 = (PuzzleActivityHandle) payload;
                // The reverse of kind 8: the exception is the owner and the handle is the payload.
                Throwable exception3 = (IOException) owner;
                com.google.android.gms.common.e callback = (com.google.android.gms.common.e) handle3;
                exception3.printStackTrace();
                PuzzleActivity puzzleActivity = (PuzzleActivity) callback.g;
                puzzleActivity.setResult(-1);
                puzzleActivity.finish();
                return;
            }
            case 10: {
                ObserverWrapper wrapper = (ObserverWrapper) this.owner;
                Observer observer = (Observer) this.payload;
                // An observer may have been registered through a wrapper kept in observerMap. That
                // mapping is removed, and its wrapper is unregistered instead of the observer.
                Observer realObserver = wrapper.observerMap.containsKey(observer)
                        ? (Observer) wrapper.observerMap.remove(observer)
                        : observer;
                wrapper.liveData.removeObserver(realObserver);
                return;
            }
            case 11: {
                Object data = this.payload;
                ((ObserverWrapper) this.owner).subscribe(data);
                return;
            }
            case 12: {
                // A null context skips the toast; 0 is Toast.LENGTH_SHORT.
                Context context = (Context) this.payload;
                if (context != null) {
                    Toast.makeText(context, (String) this.owner, 0).show();
                }
                return;
            }
            case 13: {
                List callBackList = (List) this.payload;
                ag.c(callBackList);
                return;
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
                z0_2 anrTask = (z0_2) this.owner;
                String traceFile = (String) this.payload;
                ay anrManager = anrTask.b;
                if (anrManager.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        TraceFileHelper.a_2 dump = TraceFileHelper.readFirstDumpInfo(traceFile, false);
                        // -1 marks a missing dump time; the current time replaces it so the trace
                        // is still handled.
                        long createTime = -1L;
                        if (dump != null) {
                            createTime = dump.c;
                        }
                        if (createTime == -1L) {
                            al.d("trace dump fail could not get time!");
                            createTime = System.currentTimeMillis();
                        }
                        if (!anrManager.a(createTime)) {
                            anrManager.a(createTime, traceFile);
                        }
                    } catch (Throwable e) {
                        if (!al.a(e)) {
                            e.printStackTrace();
                        }
                        al.e("handle anr error %s", e.getClass().toString());
                    }
                }
                return;
            }
            case 17: {
                Context context = (Context) this.payload;
                BuglyStrategy strategy = (BuglyStrategy) this.owner;
                s.b(context, strategy);
                return;
            }
            case 18: {
                ResultDispatcher dispatcher = (ResultDispatcher) this.payload;
                PooledMessage post = dispatcher.dequeue();
                // Expects a queued post; an empty queue throws.
                if (post == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventBus) this.owner).dispatch(post);
                return;
            }
            default: {
                // Resumes the payload continuation with owner as its failure, going through its
                // interceptor so it resumes on its own dispatcher.
                Continuation<?> continuation = (Continuation<?>) this.payload;
                Continuation cont = IntrinsicsKt.intercepted(continuation);
                Exception exception = (Exception) this.owner;
                Result.Companion companion = Result.Companion;
                Object result = Result.constructor_impl(ResultKt.createFailure(exception));
                cont.resumeWith(result);
                return;
            }
        }
    }
}
