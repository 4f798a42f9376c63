/*
 * Singleton that forwards navigation events to the native 3D data driver: car position, navigation
 * start and end, route taken or removed, reroute, simulated-navigation pause and reset, and
 * tiUpdated. Each forwarding method returns early with a log line until init has run; Real3d.init
 * calls init. init calls nativeInit only on its first run. The driver remembers the handle of the
 * route last taken, so tiUpdated reaches native only for that route. The instance is created when
 * SingletonHolder is first initialised.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;
import com.talrirex.minenavi.navi.RouteBase;

class Real3dDataDriver {
    private static final String TAG = "[Real3dDataDriver]";

    // handle of the route currently taken
    private long mRouteBase = 0;

    /**
     * Set once by init and never cleared in this class.
     */
    private boolean mIsInited = false;

    /**
     * Get the only one Instance
     * 
     * @return
     */
    public static Real3dDataDriver getInstance() {
        // The JVM initialises SingletonHolder once, on first access, so every caller gets the same
        // eagerly built instance.
        return SingletonHolder.instance;
    }

    /**
     * NdsPoint coordinates go to native unchanged; a null point throws only once the driver is
     * initialised.
     */
    public void carPositionChanged(NdsPoint ndsPoint, float heading, int status) {
        if (!mIsInited) {
            Logger.d(TAG, "[carPositionChanged] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[carPositionChanged]");
        }

        nativeCarPositionChanged(ndsPoint.x, ndsPoint.y, heading, status);
    }

    public void carPositionChanged(PointD position, float heading, int status) {
        if (!mIsInited) {
            Logger.d(TAG, "[carPositionChanged] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[carPositionChanged]");
        }

        // The PointD is converted through the NdsPoint constructor first, so native always
        // receives NDS ints.
        NdsPoint ndsPoint = new NdsPoint(position);

        nativeCarPositionChanged(ndsPoint.x, ndsPoint.y, heading, status);
    }

    /**
     * Init
     */
    public void init() {
        // Repeated calls only log, so native init happens at most once per process.
        if (!mIsInited) {
            nativeInit();
            mIsInited = true;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[init] Real3dDataDriver has Inited");
            }
        }
    }

    public void naviBegan() {
        if (!mIsInited) {
            Logger.d(TAG, "[naviBegan] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[naviBegan]");
        }

        nativeNaviBegan();
    }

    public void naviEnded() {
        if (!mIsInited) {
            Logger.d(TAG, "[naviEnded] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[naviEnded]");
        }

        nativeNaviEnded();
    }

    public void newRouteTakenWithBase(RouteBase routeBase) {
        if (!mIsInited) {
            Logger.d(TAG, "[newRouteTakenWithBase] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[newRouteTakenWithBase] routeBase:" + routeBase);
        }

        // The handle is stored before the native call so that later tiUpdated calls can be matched
        // against it; a null routeBase throws here.
        mRouteBase = routeBase.getRouteBase();
        nativeNewRouteTakenWithBase(routeBase.getRouteBase());
    }

    public void rerouteWillBegin() {
        if (!mIsInited) {
            Logger.d(TAG, "[rerouteWillBegin] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[rerouteWillBegin]");
        }

        nativeRerouteWillBegin();
    }

    public void routeRemoved() {
        if (!mIsInited) {
            Logger.d(TAG, "[routeRemoved] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[routeRemoved]");
        }

        // Cleared before native is told, so any tiUpdated arriving afterwards for the old route no
        // longer matches.
        mRouteBase = 0;
        nativeRouteRemoved();
    }

    public void simNaviPaused() {
        if (!mIsInited) {
            Logger.d(TAG, "[simNaviPaused] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[simNaviPaused]");
        }

        nativeSimNaviPaused();
    }

    public void simNaviReset() {
        if (!mIsInited) {
            Logger.d(TAG, "[simNaviReset] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[simNaviReset]");
        }

        nativeSimNaviReset();
    }

    public void tiUpdated(RouteBase routeBase) {
        if (!mIsInited) {
            Logger.d(TAG, "[tiUpdated] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[tiUpdated]");
        }

        // Forwards only for the route last taken. For example, with handle 42 taken, an update for
        // a route with handle 7 is dropped; after routeRemoved the stored value is 0, so every
        // nonzero handle is dropped.
        if (mRouteBase == routeBase.getRouteBase()) {
            nativeTiUpdated();
        }
    }

    /**
     * Private constructor
     */
    private Real3dDataDriver() {
    }

    /**
     * native function
     */
    private static native void nativeCarPositionChanged(int x, int y, float heading, int status);

    private static native void nativeInit();

    private static native void nativeNaviBegan();

    private static native void nativeNaviEnded();

    private static native void nativeNewRouteTakenWithBase(long routeBase);

    private static native void nativeNewRouteTakenWithNaviData(int type, long[] navInfos,
            boolean[] pathExtInfos, int[] costs, int[] costsStartTime, int[] costsEndTime,
            int[] individualCarCostTimes, String pathName, boolean cancelable);

    private static native void nativeRerouteWillBegin();

    private static native void nativeRouteRemoved();

    private static native void nativeSimNaviPaused();

    private static native void nativeSimNaviReset();

    private static native void nativeTiUpdated();

    /**
     * Singleton class
     */
    public static class SingletonHolder {
        /**
         * Built when the holder class is initialised, not lazily inside getInstance.
         */
        public static Real3dDataDriver instance = new Real3dDataDriver();

        private SingletonHolder() {
        }
    }

}
