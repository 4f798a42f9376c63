/*
 * Exposes a process-wide native route-wandering feature through a lazily created singleton.
 * Construction registers one inner listener with native code, and that listener forwards each
 * (event, param) pair to every registered Java listener in the order added. The mInited flag, set
 * after registration, gates all public calls. Once cleanup clears it, enable does nothing,
 * getCurrentRoute returns null, isEnabled returns false and addListener is refused; debug builds
 * log an error instead.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * 对原生 RouteWanderer 的封装，并将其事件分发给已注册的监听器。
 */
class RouteWanderer {
    private static final String TAG = "[RouteWanderer]";
    private boolean mInited;
    private ArrayList<RouteWandererListener> mListeners;

    public static class RouteWandererInstance {
        /**
         * Holder idiom: the instance is built on the first getInstance call, and class
         * initialization guarantees a single construction even with concurrent callers.
         */
        private static final RouteWanderer routeWanderer = new RouteWanderer();

        private RouteWandererInstance() {}
    }

    public static RouteWanderer getInstance() {
        return RouteWandererInstance.routeWanderer;
    }

    /**
     * RouteWanderer事件。
     */
    public class RouteWandererEvent{
        /**
         * Codes delivered as the int argument of onRouteWandererEventReceived; 0 denotes no event.
         */
        public static final int none = 0;
        /** 折返路线切换事件。 */
        public static final int currentRouteChanged = 1;
        /** 折返路线进度更新事件。 */
        public static final int progressChanged = 2;
    }

    private RouteWanderer() {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[init] RouteWanderer constructor");

        mInited = false;
        mListeners = new ArrayList<RouteWandererListener>();

        // The listener field is declared further down, but instance field initializers run before
        // the constructor body, so mRouteWandererListener is already non-null when registered
        // here.
        nativeSetListener(mRouteWandererListener);
        mInited = true;
    }

    public void addListener(RouteWandererListener listener) {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[addListener]");

        String tag = TAG;
        if(mInited)
            mListeners.add(listener);
        else if(MineNaviConfig.DEBUG)
            Logger.e(tag, "[addListener] not initialized!");
    }

    public void cleanup() {
        if(MineNaviConfig.DEBUG)
            Logger.i(TAG, "[cleanup]");

        String tag = TAG;
        // This is one-way, because nothing sets mInited back to true, so after cleanup the
        // singleton stays inert for the life of the process; mListeners is not cleared.
        if(mInited) {
            mInited = false;
            nativeCleanup();
        }
        else if(MineNaviConfig.DEBUG)
            Logger.e(tag, "[cleanup] not initialized!");
    }

    /**
     * 启动折返功能。
     * Enable or disable RouteWanderer feature.
     * @param  value true 表示启动折返功能.
     */
    public void enable(boolean value) {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[enable] enable = " + value);

        String tag = TAG;
        if(mInited)
            nativeEnable(value);
        else if(MineNaviConfig.DEBUG)
            Logger.e(tag, "[enable] not initialized!");
    }

    public RouteBase getCurrentRoute() {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[getCurrentRoute]");

        String tag = TAG;
        if(mInited)
            return nativeGetCurrentRoute();
        else if(MineNaviConfig.DEBUG)
            Logger.e(tag, "[getCurrentRoute] not initialized!");

        // Callers must handle null, which is returned whenever the wrapper is not initialized.
        return null;
    }

    public boolean isEnabled() {
        if(MineNaviConfig.DEBUG)
            Logger.d(TAG, "[isEnabled]");

        String tag = TAG;
        if(mInited)
            return nativeIsEnabled();
        else if(MineNaviConfig.DEBUG)
            Logger.e(tag, "[isEnabled] not initialized!");

        return false;
    }

    /**
     * RouteWanderer事件监听接口。
     */
    public interface RouteWandererListener{
        /**
         * 折返路线事件响应
         * @param event，RouteWanderer事件。
         * @param param，事件携带额外数据。
         */
        void onRouteWandererEventReceived(int event, Object param);
    }

    /**
     * This is package-private rather than private, and dispatch walks mListeners with an iterator
     * on the calling thread, so adding or removing listeners from inside a callback throws
     * ConcurrentModificationException.
     */
    RouteWandererListener mRouteWandererListener = new RouteWandererListener() {

        @Override
        public void onRouteWandererEventReceived(int event, Object param) {
            for(RouteWandererListener listener: mListeners)
                listener.onRouteWandererEventReceived(event, param);
        }
    };

    private static native void nativeCleanup();
    private static native void nativeEnable(boolean value);
    private static native RouteBase nativeGetCurrentRoute();
    private static native boolean nativeIsEnabled();
    private static native void nativeSetListener(RouteWandererListener listener);

}
