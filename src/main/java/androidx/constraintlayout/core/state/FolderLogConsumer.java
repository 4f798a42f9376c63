package androidx.constraintlayout.core.state;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.AppConfig;

/**
 * Result and error callbacks of the folder list's database work, selected by the kind passed at
 * construction. Success kinds (11, 14, 18, 22: rows inserted by a sync) only log; every other kind
 * is an error callback that logs the error. As a Function (kind 21) it turns a failed folder depth
 * query into depth 0.
 */
public final class FolderLogConsumer implements Consumer<Object>, Function<Throwable, Object> {
    public final int kind;

    public FolderLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 11:
            case 14:
            case 18:
            case 22:
                if (AppConfig.debug) {
                    Log.d("FolderListFragment", "sync insert done: " + value);
                }
                return;
            default:
                if (AppConfig.debug) {
                    Log.e("FolderListFragment", "folder operation " + this.kind + " failed", value instanceof Throwable ? (Throwable) value : null);
                }
        }
    }

    @Override
    public final Object apply(Throwable error) {
        return 0;
    }
}
