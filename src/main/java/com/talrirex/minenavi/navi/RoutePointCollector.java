/*
 * Wraps a native route-point collector that is identified by a long handle. The constructor
 * creates an empty handler list and then allocates the native object, passing an inner handler
 * that forwards each onDataUpdated to every registered handler in the order they were added. Each
 * setter forwards its value to native code only while the handle is non-zero; otherwise it does
 * nothing and logs a warning in debug builds. finalize frees the handle through cleanup, which
 * resets it to 0 so that any later call does nothing.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * 轨迹点搜集、处理。
 * split path or point according to distance ahead.
 * Smooth point for path.
 */
class RoutePointCollector {
    private static final String TAG = "[RoutePointCollector]";
    /**
     * Native handle, where 0 means never allocated or already freed; every public method and
     * cleanup test it before any native call.
     */
    private long mRoutePointCollector = 0;
    private ArrayList<EventHandler> mEventHandlers;
    /**
     * Forwards on the thread that invokes it, walking mEventHandlers with an ArrayList iterator,
     * so a handler must not add or remove handlers from inside onDataUpdated, or
     * ConcurrentModificationException is thrown.
     */
    private EventHandler mInnerEventHandler = new EventHandler() {
        @Override
        public void onDataUpdated(RoutePointCollectorInfo routePointCollectorInfo) {
            for(EventHandler eventHandler: mEventHandlers)
                eventHandler.onDataUpdated(routePointCollectorInfo);
        }
    };

    public RoutePointCollector() {
        // Created before init so the inner handler passed to native code never walks a null list.
        mEventHandlers = new ArrayList<EventHandler>();
        init();
    }

    private void cleanup() {
        // Frees only a non-zero handle and then zeroes it, so a second call logs instead of
        // freeing the same native object twice.
        if(mRoutePointCollector != 0) {
            nativeFree(mRoutePointCollector);
            mRoutePointCollector = 0;
        }
        else if(MineNaviConfig.DEBUG)
            Logger.w(TAG, "[cleanup] -> RoutePointCollector Native Object is NULL!");
    }

    @Override
    protected void finalize() throws Throwable {
        // The finally block makes Object.finalize run even if cleanup throws.
        try {
            cleanup();
        } finally {
            super.finalize();
        }
    }

    private void init() {
        // If allocation returns 0, the object still exists but every setter becomes a logged
        // no-op.
        mRoutePointCollector = nativeAlloc(mInnerEventHandler);
    }

    public void addEventHandler(EventHandler eventHandler) {
        // Duplicates are not filtered, so a handler added twice is notified twice per update.
        mEventHandlers.add(eventHandler);
    }

    /**
     * 设置当前路线轨迹点是否需要平滑处理。
     * @param enable true 表示轨迹点需要进行平滑处理。
     */
    public void enableSmoothing(boolean enable) {
        if(mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(TAG, "[enableSmoothing] enable = " + enable);

            nativeEnableSmoothing(mRoutePointCollector, enable);
        }
        else if(MineNaviConfig.DEBUG)
            Logger.w(TAG, "[enableSmoothing] -> RoutePointCollector Native Object is NULL!");
    }

    public void removeEventHandler(EventHandler eventHandler) {
        // ArrayList.remove drops only the first entry equal to the argument, so a handler added
        // twice needs two removals; removing an unknown handler does nothing.
        mEventHandlers.remove(eventHandler);
    }

    /**
     * 设置轨迹点收集器从当前车位置向后抓取轨迹点的距离范围。
     * @param  fetchDistanceBackward: 抓取的距离范围(米)。
     */
    public void setFetchDistanceBackward(float fetchDistanceBackward) {
        // Every setter follows the same guard: values go to native code unchanged, with no range
        // check here, such as for negative distances.
        if(mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(TAG, "[setFetchDistanceBackward] fetchDistanceBackward = " + fetchDistanceBackward);

            nativeSetFetchDistanceBackward(mRoutePointCollector, fetchDistanceBackward);
        }
        else if(MineNaviConfig.DEBUG)
            Logger.w(TAG, "[setFetchDistanceBackward] -> RoutePointCollector Native Object is NULL!");
    }

    /**
     * 设置轨迹点收集器从当前车位置向前抓取轨迹点的距离范围。
     * @param  fetchDistanceForward: 抓取的距离范围(米)。
     */
    public void setFetchDistanceForward(float fetchDistanceForward) {
        if(mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(TAG, "[setFetchDistanceForward] fetchDistanceForward = " + fetchDistanceForward);

            nativeSetFetchDistanceForward(mRoutePointCollector, fetchDistanceForward);
        }
        else if(MineNaviConfig.DEBUG)
            Logger.w(TAG, "[setFetchDistanceForward] -> RoutePointCollector Native Object is NULL!");
    }

    /**
     * 设置路口平滑时路口强度值。
     * @param intensity 路口强度。
     */
    public void setJunctionSmoothIntensity(float intensity) {
        if(mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(TAG, "[setJunctionSmoothIntensity] intervalInMeter = " + intensity);

            nativeSetJunctionSmoothIntensity(mRoutePointCollector, intensity);
        }
        else if(MineNaviConfig.DEBUG)
            Logger.w(TAG, "[setJunctionSmoothIntensity] -> RoutePointCollector Native Object is NULL!");
    }

    /**
     * 设置平滑时的点密度(相邻的两个点之间的距离)。
     * @param  intervalInMeter 相邻平滑点之间的距离(米).
     */
    public void setSmoothInterval(float intervalInMeter) {
        if(mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(TAG, "[setSmoothInterval] intervalInMeter = " + intervalInMeter);

            nativeSetSmoothInterval(mRoutePointCollector, intervalInMeter);
        }
        else if(MineNaviConfig.DEBUG)
            Logger.w(TAG, "[setSmoothInterval] -> RoutePointCollector Native Object is NULL!");
    }

    /**
     * 轨迹点收集、处理更新事件处理器。
     */
    public interface EventHandler {
        /**
         * 轨迹点已更新事件。
         * @param routePointCollectorInfo: 轨迹点收集、处理结果。
         */
        void onDataUpdated(RoutePointCollectorInfo routePointCollectorInfo);
    }

    // Native interfaces
    private static native long nativeAlloc(EventHandler eventHandler);
    /**
     * The static natives take the handle as an explicit argument; the non-zero checks in the
     * public methods keep 0 from reaching them, except nativeAlloc, which has no handle yet.
     */
    private static native void nativeEnableSmoothing(long routePointCollector, boolean enable);
    private static native void nativeFree(long routePointCollector);
    private static native void nativeSetFetchDistanceBackward(long routePointCollector, float fetchDistanceBackward);
    private static native void nativeSetFetchDistanceForward(long routePointCollector, float fetchDistanceForward);
    private static native void nativeSetJunctionSmoothIntensity(long routePointCollector, float intensity);
    private static native void nativeSetSmoothInterval(long routePointCollector, float intervalInMeter);
}
