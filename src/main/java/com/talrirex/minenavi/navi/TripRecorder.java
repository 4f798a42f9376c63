/*
 * Creates a native trip recorder in the constructor and gives it one inner TripEventHandler. That
 * handler fans each event and data pair out to every handler added through addEventHandler, in the
 * order they were added. finalize clears the handlers, then destroys the native recorder.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.Iterator;

class TripRecorder {
    private static final String TAG = "[TripRecorder]";
    /**
     * Field initializers run before the constructor body, so this handler is non-null when it is
     * passed to nativeCreate.
     */
    private TripEventHandler mInnerListener = new TripEventHandler() {
        @Override
        public void onTripEvent(int event, Object data) {
            // Handlers must not add or remove handlers while they are being called. Changing the
            // ArrayList during this loop makes the iterator throw ConcurrentModificationException.
            Iterator it = TripRecorder.this.mEventHandlers.iterator();
            while (it.hasNext()) {
                ((TripEventHandler) it.next()).onTripEvent(event, data);
            }
        }
    };
    private ArrayList<TripEventHandler> mEventHandlers = new ArrayList<>();
    private long mTripRecorderPtr = 0;

    public interface TripEventHandler {
        void onTripEvent(int event, Object data);
    }

    public class TripEvent {
        public static final int begin = 0;
        public static final int cancel = 2;
        public static final int end = 1;

        public TripEvent() {
        }
    }

    private static native long nativeCreate(TripEventHandler tripEventHandler);

    private static native void nativeDestory(long recorderPtr);

    public TripRecorder() {
        if (MineNaviConfig.DEBUG) {
            Logger.e("[TripRecorder]", "[nativeCreate]");
        }
        this.mTripRecorderPtr = nativeCreate(this.mInnerListener);
    }

    /**
     * Duplicates are allowed, so a handler added twice is called twice per event.
     * removeEventHandler drops only the first match.
     */
    public void addEventHandler(TripEventHandler listener) {
        this.mEventHandlers.add(listener);
    }

    @Override
    public void finalize() throws Throwable {
        this.mEventHandlers.clear();
        nativeDestory(this.mTripRecorderPtr);
        super.finalize();
    }

    public void removeEventHandler(TripEventHandler listener) {
        this.mEventHandlers.remove(listener);
    }
}
