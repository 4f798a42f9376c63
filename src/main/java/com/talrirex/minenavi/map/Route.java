/*
 * Creates a native route overlay from a RouteBase's native handle and adjusts its style class,
 * color type, restriction ranges and style loader. Each setter checks the handle and then calls
 * native code under NativeEnv.SyncObject. With a zero handle a setter only logs in debug builds,
 * and the boolean setters return false. The public constructor records each route in a static list
 * of weak references, so releaseAll can release the routes that are still reachable and then empty
 * the list.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Route extends Overlay {
    private static final String TAG = "[Route]";

    /**
     * Grows with every Route built through the public constructor until releaseAll clears it. The
     * weak references let unused routes be garbage-collected in the meantime.
     */
    private static ArrayList<WeakReference<Route>> mNeedReleasedRouteOverlays = new ArrayList<WeakReference<Route>>();

    private RouteBase mRouteBase;

    public Route(RouteBase routeBase) {
        super(nativeCreate(routeBase.getRouteBase()));
        mRouteBase = routeBase;
        this.mCreated = true;
        mNeedReleasedRouteOverlays.add(new WeakReference<Route>(this));

        if (MineNaviConfig.DEBUG) {
            // Only in debug builds, the route is passed to DataUpdateObjectsManager.lockForReading
            // with a description of its handle and RouteBase.
            DataUpdateObjectsManager.lockForReading(this, "handle is " + this.mHandle + ", routeBase is " + mRouteBase);
        }
    }

    public static void releaseAll() {
        for (WeakReference<Route> softRef : mNeedReleasedRouteOverlays) {
            // If the referent is collected between the two get calls, the expression yields null,
            // and the check below skips it.
            Route route = (softRef != null && softRef.get() != null ? softRef.get() : null);
            if (route != null) {
                route.release();
            }
        }

        // Because the list is cleared, a second releaseAll finds nothing to release.
        mNeedReleasedRouteOverlays.clear();
    }

    public boolean selectStyleClass(String styleClass) {
        if (mHandle != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[selectStyleClass] -> styleClass = " + styleClass);
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeSelectStyleClass(mHandle, styleClass);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[selectStyleClass] -> Native object is NULL!");
            }
            return false;
        }
    }

    public boolean setColorType(int colorType) {
        if (mHandle != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setColorType] -> routeColorType = " + colorType);
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeSetColorType(mHandle, colorType);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setColorType] -> Native object is NULL!");
            }
            return false;
        }
    }

    public void setRestrictionRanges(Range[] ranges) {
        if (mHandle != 0L) {
            // Ranges are split into parallel arrays: (10,20) and (30,45) give lowers [10,30] and
            // uppers [20,45].
            int[] lowers = new int[ranges.length];
            int[] uppers = new int[ranges.length];

            for (int i = 0; i < ranges.length; i++) {
                Range range = ranges[i];
                lowers[i] = range.lower;
                uppers[i] = range.upper;
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetRestrictionRanges(mHandle, lowers, uppers);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRestrictionRanges] -> Native object is NULL!");
            }
        }
    }

    public void setStyleLoader(RouteOverlayStyleLoader styleLoader) {
        // Both the style loader and this route need a nonzero handle. If either is zero, nothing
        // reaches native code.
        if (styleLoader.getHandle() != 0L && mHandle != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setStyleLoader] " + mHandle);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetStyleLoader(mHandle, styleLoader.getHandle());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setStyleLoader] -> Route or StyleLoader is NULL!");
            }
        }
    }

    private static native long nativeCreate(long routeBase);

    private static native boolean nativeSelectStyleClass(long handle, String styleClass);

    private static native boolean nativeSetColorType(long handle, int colorType);

    private static native void nativeSetRestrictionRanges(long handle, int[] lowers, int[] uppers);

    private static native void nativeSetStyleLoader(long handle, long styleLoaderHandle);

    private Route(long handle) {
        super(handle);
    }

    public RouteBase getRouteBase() {
        return mRouteBase;
    }

    @Override
    public String toString() {
        return super.toString() + "(route is " + mRouteBase + ")";
    }

    /**
     * Color types run from 0 to 3, and max equals enrouteAd, the highest value. RouteOptions
     * defaults to enrouteTi.
     */
    public static class RouteColorType {
        public static final int none    = 0;
        public static final int enrouteTi  = 1;
        public static final int enrouteHad = 2;
        public static final int enrouteAd  = 3;
        public static final int max     = enrouteAd;
    }
}
