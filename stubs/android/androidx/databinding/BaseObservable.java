// Stands in for androidx.databinding.BaseObservable (data binding runtime, not served by Maven Central).
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Observable that keeps its callbacks and tells them about property changes. Property id 0 means
 * "every property".
 */
public class BaseObservable implements Observable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        OnPropertyChangedCallback[] copy;
        synchronized (callbacks) {
            copy = callbacks.toArray(new OnPropertyChangedCallback[0]);
        }
        // A copy, so a callback may add or remove callbacks while being told.
        for (OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
