/*
 * Allocates a native trip recorder with one OnEventListener that forwards to the listeners
 * registered here. onEvent reaches every listener in order, while onGetPoiNameByPoint asks only
 * the first one and returns null when none is registered. release frees the native object once and
 * drops the forwarding listener, and finalize calls release.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.Iterator;

class TripRecorderV2 {
    private static final String TAG = "[TripRecorderV2]";
    private long mHandle = 0;
    private ArrayList<OnEventListener> mListenerList = new ArrayList<>();
    private OnEventListener mOnListener;

    private static native long nativeAlloc(OnEventListener onEventListener);

    private static native void nativeRelease(long handle);

    public TripRecorderV2() {
        this.mOnListener = new OnEventListener() {
            @Override
            public void onEvent(int event, Object msg) {
                Iterator it = TripRecorderV2.this.mListenerList.iterator();
                while (it.hasNext()) {
                    ((OnEventListener) it.next()).onEvent(event, msg);
                }
            }

            @Override
            public String onGetPoiNameByPoint(Point point) {
                Iterator it = TripRecorderV2.this.mListenerList.iterator();
                // Only the first registered listener answers; later listeners are never asked for
                // a name.
                if (it.hasNext()) {
                    return ((OnEventListener) it.next()).onGetPoiNameByPoint(point);
                }
                return null;
            }
        };
        // The forwarding listener is built before nativeAlloc, so the native side receives a
        // non-null listener.
        this.mHandle = nativeAlloc(this.mOnListener);
    }

    public void addListener(OnEventListener listener) {
        this.mListenerList.add(listener);
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * Zeroing the handle first turns later calls, including the one from finalize, into no-ops.
     * mListenerList is left as it is.
     */
    public void release() {
        long temp = this.mHandle;
        if (temp != 0) {
            this.mHandle = 0;
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release] handle is " + temp);
            }
            nativeRelease(temp);
            this.mOnListener = null;
        }
    }

    /**
     * Removes only the first match, since ArrayList.remove(Object) stops there.
     */
    public void removeListener(OnEventListener listener) {
        this.mListenerList.remove(listener);
    }

    public interface OnEventListener {
        void onEvent(int event, Object msg);

        String onGetPoiNameByPoint(Point point);
    }

    public class TripRecorderV2Event {
        public static final int tripBegan = 1;
        public static final int tripCancelled = 3;
        public static final int tripEnded = 2;
        public static final int unknown = 0;

        public TripRecorderV2Event() {
        }
    }
}
