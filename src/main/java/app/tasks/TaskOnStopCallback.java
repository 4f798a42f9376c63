/*
 * Keeps weak references to ChainedTaskListeners and, when the host lifecycle fragment stops, calls
 * onStop on each one still reachable. The constructor registers the callback with the fragment
 * under a fixed key. The list is guarded by its own monitor, so addListener and onStop can run on
 * different threads.
 */
package app.tasks;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskOnStopCallback extends LifecycleCallback {
    public final ArrayList pendingListeners;

    public TaskOnStopCallback(LifecycleFragment fragment) {
        super(fragment);
        this.pendingListeners = new ArrayList<>();
        fragment.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public final void onStop() {
        synchronized (this.pendingListeners) {
            Iterator it = this.pendingListeners.iterator();
            while (it.hasNext()) {
                WeakReference next = (WeakReference) it.next();
                // Listeners that were garbage collected return null and are skipped; clear() then
                // drops every entry, so each registration receives at most one onStop.
                DataLoadedCallback callback = (DataLoadedCallback) next.get();
                if (callback != null) {
                    callback.onStop();
                }
            }
            this.pendingListeners.clear();
        }
    }

    public final void addListener(ChainedTaskListener listener) {
        synchronized (this.pendingListeners) {
            this.pendingListeners.add(new WeakReference(listener));
        }
    }
}
