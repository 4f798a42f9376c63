/*
 * Bridges native indoor map events to Java listeners. The constructor allocates a native
 * controller for a given map handle and passes it an InternalListener whose callbacks carry raw
 * building handles. That proxy wraps each handle in a new ImBuilding and passes the event to every
 * registered Listener in registration order. Floor index and URL calls go to native code while the
 * handle is non-zero, and release, also reached from finalize, zeroes the handle before freeing
 * it.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class IndoorMapController {

    private long mHandle;
    private IndoorMapController.InternalListener mInternalListenerProxy;
    private List<Listener> mListeners;
    private static final String TAG = "IndoorMapController";

    public IndoorMapController(long handle)
    {
        // The listener list is created before the proxy is registered, so the proxy always finds a
        // list to iterate.
        mHandle = 0;
        mListeners = new ArrayList();
        // The proxy is kept in a field, so a Java reference to it lives as long as this controller
        // does.
        mHandle = nativeAlloc(handle, mInternalListenerProxy = new IndoorMapController.InternalListener() {

            @Override
            public void indoorMapControllerOnFocusedBuildingChanged(long building, int floorIndex) {
                // The list is iterated directly and without synchronization. Adding or removing a
                // listener from inside a callback can throw ConcurrentModificationException.
                for (Iterator iterator = mListeners.iterator(); iterator.hasNext(); ) {
                    Listener listener = (Listener) iterator.next();
                    // Each listener receives a separate ImBuilding over the same native building
                    // handle.
                    listener.indoorMapControllerOnFocusedBuildingChanged(new ImBuilding(building), floorIndex);
                }
            }

            @Override
            public void indoorMapControllerOnPoiTapped(BasePoiItem basePoiItem, long building) {
                for (Iterator iterator = mListeners.iterator(); iterator.hasNext(); ) {
                    Listener listener = (Listener) iterator.next();
                    listener.indoorMapControllerOnPoiTapped(basePoiItem, new ImBuilding(building));
                }
            }
        });
    }

    private native long nativeAlloc(long handle, InternalListener internalListenerProxy);
    private native void nativeRelease(long handle);
    private native void nativeSetUrl(long handle, String url);
    private native boolean nativeSetFloorIndex(long handle, int index);
    private native int nativeFloorIndex(long handle);

    public void addIndoorMapControllerLister(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void finalize()
            throws Throwable {
        // Frees the native controller when the object is collected. If release was already called,
        // the handle is zero and this only logs.
        release();
        super.finalize();
    }

    public int floorIndex() {
        if (mHandle != 0) {
            return nativeFloorIndex(mHandle);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "floorIndex handle is NULL");
        }
        // -1 means no native controller exists.
        return -1;
    }

    /**
     * 释放Controller
     */
    public void release() {
        if (mHandle != 0) {
            long tmp = mHandle;
            mHandle= 0;
            nativeRelease(tmp);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[release] handle is NULL!");
        }
    }

    public void removeIndoorMapControllerLister(Listener listener) {
        mListeners.remove(listener);
    }

    public boolean setFloorIndex(int index) {
        if (mHandle != 0) {
            return nativeSetFloorIndex(mHandle,index);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "setFloorIndex handle is NULL");
        }
        // false is returned both when native code rejects the index and when no controller exists.
        return false;
    }

    public void setUrl(String url) {
        if (mHandle != 0) {
            nativeSetUrl(mHandle, url);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "setUrl handle is NULL");
        }
    }

    public class IndoorMapControllerBuildingEvent {
        public static final int none = 0;
        public static final int moveIn = 1;
        public static final int moveOut = 2;
    }

    public static interface Listener {
        public abstract void indoorMapControllerOnFocusedBuildingChanged(ImBuilding building, int floorIndex);
        public abstract void indoorMapControllerOnPoiTapped(BasePoiItem poiItem, ImBuilding building);
    }

    public static interface InternalListener {
        public abstract void indoorMapControllerOnFocusedBuildingChanged(long handle, int floorIndex);
        public abstract void indoorMapControllerOnPoiTapped(BasePoiItem poiItem, long handle);
    }
}
