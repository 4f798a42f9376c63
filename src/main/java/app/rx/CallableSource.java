/*
 * Adapts a Callable into a single-result source. On subscribe it hands the observer a disposable
 * and runs the callable on the subscribing thread. It then reports a non-null result as success, a
 * null result as completion, or a thrown error, and sends none of these once the disposable is
 * disposed.
 */
package app.rx;

import java.util.concurrent.Callable;

import base.BaseHandler;
import rxbase.ResultObserver;
import rxbase.RxFunction;
import rxdisposable.DisposableHandle;

public final class CallableSource extends RxFunction {
    public final Callable callable;

    public CallableSource(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(final ResultObserver observer) {
        final DisposableHandle disposable = io.reactivex.rxjava3.disposables.a_2.a();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) return;

        Object result;
        try {
            result = callable.call();
        } catch (Throwable ex) {
            BaseHandler.throwIfFatal(ex);
            if (!disposable.isDisposed()) {
                observer.onError(ex);
            } else {
                BaseHandler.onUndeliverableError(ex);
            }
            return;
        }

        if (!disposable.isDisposed()) {
            if (result == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(result);
            }
        }
    }
}
