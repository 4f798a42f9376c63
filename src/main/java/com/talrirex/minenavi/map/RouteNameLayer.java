/*
 * Manages a native route-name layer allocated against a MineMap's native handle. setRouteOverlays
 * passes the native handles of the given routes, and setNeedsUpdate calls its native counterpart;
 * both act only while the handle is nonzero. Every native call runs under NativeEnv.SyncObject.
 * release, which finalize also calls, frees the native layer only once.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

class RouteNameLayer {
    private static final String TAG = "[RouteNameLayer]";

    private long    mHandle  = 0L;
    private Route[] mRoutes;
    public RouteNameLayer(MineMap aMap) {
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeAlloc(aMap.getMineMapHandle());
        }
    }

    @Override
    public void finalize() throws Throwable {
        release();

        super.finalize();
    }

    public void release() {
        if (mHandle != 0L) {
            // The field is zeroed before the native release, so a repeated release call or the
            // later finalize call does nothing.
            long counter = mHandle;
            mHandle = 0L;
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release] handle is " + counter);
            }

            synchronized (NativeEnv.SyncObject) {
                nativeRelease(counter);
            }
        }
    }

    public void setNeedsUpdate() {
        if (mHandle != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setNeedsUpdate]");
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetNeedsUpdate(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setNeedsUpdate] handle is NULL!");
            }
        }
    }

    public void setRouteOverlays(Route[] routeOverlays) {
        if (mHandle != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setRouteOverlays]");
            }
            // Keeping the array keeps these Route objects reachable for as long as this layer is.
            mRoutes = routeOverlays;

            // A null array is sent as an empty handle array. Each handle is read from the Route's
            // mHandle at the moment of this call.
            long[] routeOverlayHandles = new long[ (routeOverlays != null) ? routeOverlays.length : 0];
            for (int i = 0; i < routeOverlayHandles.length; i++) {
                routeOverlayHandles[i] = routeOverlays[i].mHandle;
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetRouteOverlays(mHandle, routeOverlayHandles);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRouteOverlays] handle is NULL!");
            }
        }
    }

    private static native long nativeAlloc(long aMapHandle);

    private static native void nativeRelease(long handle);

    private static native void nativeSetNeedsUpdate(long handle);

    private static native void nativeSetRouteOverlays(long handle, long[] routeOverlayHandles);
}
