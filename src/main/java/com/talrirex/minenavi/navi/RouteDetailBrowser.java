/*
 * Wraps a native route-detail browser handle built from a route and gives paged access to its
 * detail items. Callers can read how many items are loaded, fetch one by index, ask whether more
 * exist or a load is running, and request more with loadMore. Load progress comes through one
 * inner listener handed to native code at creation, which passes each callback on to every
 * registered external listener. Each live browser sits in a static registry so releaseAll can free
 * them together, and after release every accessor returns its fallback value.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

class RouteDetailBrowser {
    private final String TAG = "RouteDetailBrowser";

    /**
     * Static registry of browsers not yet released, guarded by synchronizing on the list itself.
     * It holds strong references, so a registered browser cannot be garbage-collected and
     * finalized until release removes it.
     */
    private static final ArrayList<RouteDetailBrowser> mDetailBrowsers = new ArrayList<RouteDetailBrowser>();

    /**
     * Native handle, where 0 means released; every accessor checks it before calling native code
     * and otherwise returns a fallback.
     */
    private long mHandle = 0;

    private ArrayList<RouteDetailBrowserLoadedListener> mExternalRouteDetailBrowserLoadedListeners = new ArrayList<RouteDetailBrowserLoadedListener>();
    /**
     * Handed to native code in the constructor; field initializers run before the constructor
     * body, so it is never null there. It reads the external list on each callback, so listeners
     * added later still get notified.
     */
    private RouteDetailBrowserLoadedListener mInnerrouteDetailBrowserLoadedListener = new RouteDetailBrowserLoadedListener() {
        @Override
        public void onRouteDetailBrowserLoaded(int currentIndex, int total, boolean hasMore) {
            for (RouteDetailBrowserLoadedListener externalListener : mExternalRouteDetailBrowserLoadedListeners) {
                externalListener.onRouteDetailBrowserLoaded(currentIndex, total, hasMore);
            }
        }
    };

    public RouteDetailBrowser(RouteBase route) {
        mHandle = nativeCreate(route.getRouteBase(), mInnerrouteDetailBrowserLoadedListener);

        synchronized (mDetailBrowsers) {
            mDetailBrowsers.add(RouteDetailBrowser.this);
        }

        // Debug builds register a read lock with the data-update manager here; release undoes it
        // under the same DEBUG check.
        if (MineNaviConfig.DEBUG) {
            DataUpdateObjectsManager.lockForReading(this, "handle is " + mHandle + ", routeBase is " + route);
        }
    }

    public static void releaseAll() {
        ArrayList<RouteDetailBrowser> cache;
        synchronized (mDetailBrowsers) {
            // Snapshot first because release removes each browser from mDetailBrowsers, and
            // iterating the shared list while release changes it would throw
            // ConcurrentModificationException.
            cache = new ArrayList<RouteDetailBrowser>(mDetailBrowsers);
        }
        for (RouteDetailBrowser browser : cache) {
            browser.release();
        }
        // Clears any browser registered while the loop was running, without releasing it.
        synchronized (mDetailBrowsers) {
            mDetailBrowsers.clear();
        }
    }

    public void addRouteDetailBrowserLoadedListener(RouteDetailBrowserLoadedListener loadedListener) {
        mExternalRouteDetailBrowserLoadedListeners.add(loadedListener);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // After an explicit release the handle is already 0, so this only repeats the registry
        // removal and skips nativeDestroy.
        release();
    }

    public RouteDetailItem getDetailItemAtIndex(int index) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getDetailItemAtIndex] index = " + index);
            }
            return nativeGetDetailItemAtIndex(mHandle, index);
        } else {
            return null;
        }
    }

    public int getLoadedDetailItemNumber() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getLoadedDetailItemNumber]");
            }
            return nativeGetLoadedDetailItemNumber(mHandle);
        } else {
            // -1 marks a released browser, distinct from a live browser with 0 loaded items.
            return -1;
        }
    }

    public boolean hasMore() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[hasMore]");
            }
            return nativeHasMore(mHandle);
        } else {
            return false;
        }
    }

    public boolean isLoading() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[isLoading]");
            }
            return nativeIsLoading(mHandle);
        } else {
            return false;
        }
    }

    public void loadMore(int num) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[loadMore] num = " + num);
            }
            nativeLoadMore(mHandle, num);
        }
    }

    public void release() {
        // Removal runs even when the handle is already 0, so repeated calls leave the registry
        // unchanged.
        synchronized (mDetailBrowsers) {
            mDetailBrowsers.remove(RouteDetailBrowser.this);
        }
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                DataUpdateObjectsManager.unlockForReading(this);
                Logger.i(TAG, "[release]");
            }
            nativeDestroy(mHandle);
            // Zeroing after destroy makes a second release skip nativeDestroy and turns later
            // calls into fallback returns.
            mHandle = 0;
        }
    }

    public void removeRouteDetailBrowserLoadedListener(RouteDetailBrowserLoadedListener loadedListener) {
        mExternalRouteDetailBrowserLoadedListeners.remove(loadedListener);
    }

    private static native long nativeCreate(long route, RouteDetailBrowserLoadedListener listener);

    private static native void nativeDestroy(long handle);

    private static native RouteDetailItem nativeGetDetailItemAtIndex(long handle, int index);

    private static native int nativeGetLoadedDetailItemNumber(long handle);

    private static native boolean nativeHasMore(long handle);

    private static native boolean nativeIsLoading(long handle);

    private static native void nativeLoadMore(long handle, int num);

    public interface RouteDetailBrowserLoadedListener {
        public void onRouteDetailBrowserLoaded(int currentIndex, int total, boolean hasMore);
    }
}
