package events;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * A named event channel on LiveData (AppConfig.getEventChannel gives one per name). Observers
 * get only the events posted after they register, not the last one posted before; each observer
 * is wrapped for that, and observerMap maps it to its wrapper so it can be removed again.
 */
public final class EventChannel {

    public final MutableLiveData<Object> liveData = new MutableLiveData<>();
    public final HashMap<Observer, Observer> observerMap = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Number of events posted so far; read and written on the main thread only.
     */
    private int version;

    /**
     * Main thread only, as LiveData.observe.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        final int since = version;
        Observer<Object> wrapper = value -> {
            if (version > since) {
                observer.onChanged(value);
            }
        };
        observerMap.put(observer, wrapper);
        liveData.observe(owner, wrapper);
    }

    /**
     * Delivers the event on the main thread; from another thread it is handed to the main thread.
     */
    public void post(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            subscribe(value);
        } else {
            handler.post(() -> subscribe(value));
        }
    }

    /**
     * Delivers the event at once; main thread only.
     */
    public void subscribe(Object value) {
        version++;
        liveData.setValue(value);
    }
}
