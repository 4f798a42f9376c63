/*
 * Wraps the single native route explorer, which holds a set of routes and can refresh them,
 * exposed through a lazily created singleton. The private constructor creates the native handle
 * with an inner listener. Native callbacks come in as raw route handles, are wrapped into
 * RouteBase objects and passed to every listener in mOutListeners. Public calls read the current
 * routes or one route's status, or remove all routes; each checks mHandle first and falls back to
 * an empty or null result when it is 0. cleanup destroys the handle, and nothing recreates it, so
 * the singleton stays inert afterwards.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

public class RouteExplorer {
    private final String TAG = "RouteExplorer";
    /**
     * Native handle, 0 after cleanup; every method guards on it.
     */
    public long mHandle = 0;
    /**
     * Outside listeners that the inner native listener forwards to; iterated on every callback.
     */
    private ArrayList<RouteExplorerListener> mOutListeners = new ArrayList<>();


    private RouteExplorer() {
        // mInnerListener is declared further down, but field initializers run before the
        // constructor body, so it is already set when passed to native code.
        mHandle = nativeCreate(mInnerListener);
    }

    public static RouteExplorer getInstance() {
        // The holder class is initialized by the JVM on first access, so the instance and its
        // native handle are created once, lazily, and without extra locking.
        return Singleton.instance;
    }


    private void acceptRoutes(RouteCollection routeCollection) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[acceptRoutes]");
            }
            // Passes only the collection's native handle, so routeCollection must not be null.
            nativeAcceptRoutes(mHandle, routeCollection.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[acceptRoutes] RouteExplorer Handle = NULL");
            }
        }
    }

    private void addListener(RouteExplorerListener listener) {
        mOutListeners.add(listener);
    }

    private void cancelRefresh() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[cancelRefresh]");
            }

            nativeCancelRefresh(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[cancelRefresh] RouteExplorer Handle = NULL");
            }
        }
    }

    private void enable(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enable] enable = " + enable);
            }
            nativeEnable(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enable] RouteExplorer Handle = NULL");
            }
        }
    }

    private void enableAutoAcceptRoutes(boolean enableAutoAcceptRoutes) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableAutoAcceptRoutes] enableAutoAcceptRoutes = " + enableAutoAcceptRoutes);
            }
            nativeEnableAutoAcceptRoutes(mHandle, enableAutoAcceptRoutes);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableAutoAcceptRoutes] RouteExplorer Handle = NULL");
            }
        }
    }

    private void enableAutoRefresh(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[enableAutoRefresh] enable = " + enable);
            }
            nativeEnableAutoRefresh(mHandle, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableAutoRefresh] RouteExplorer Handle = NULL");
            }
        }
    }

    private RouteExplorerRefreshStatus getRefreshStatus() {
        // Stays null when there is no handle.
        RouteExplorerRefreshStatus status = null;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getRefreshStatus]");
            }

            status = nativeGetRefreshStatus(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRefreshStatus] RouteExplorer Handle = NULL");
            }
        }
        return status;
    }

    private RouteCollection getRouteCollection() {
        RouteCollection routeCollection = null;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getRouteCollection]");
            }
            routeCollection = (RouteCollection) nativeGetRouteCollection(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRouteCollection] handle NULL");
            }
        }
        return routeCollection;
    }

    private boolean isAutoAcceptRoutesEnabled() {
        // Falls back to true without a handle, unlike the other enabled queries, which fall back
        // to false.
        boolean isAutoAcceptRoutesEnabled = true;

        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isAutoAcceptRoutesEnabled]");
            }

            isAutoAcceptRoutesEnabled = nativeIsAutoAcceptRoutesEnabled(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isAutoAcceptRoutesEnabled] RouteExplorer Handle = NULL");
            }
        }
        return isAutoAcceptRoutesEnabled;
    }

    private boolean isAutoRefreshEnable() {
        boolean isAutoRefreshEnable = false;

        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isAutoRefreshEnable]");
            }

            isAutoRefreshEnable = nativeIsAutoRefreshEnable(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isAutoRefreshEnable] RouteExplorer Handle = NULL");
            }
        }
        return isAutoRefreshEnable;
    }

    private boolean isEnable() {
        boolean isEnable = false;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isEnable]");
            }

            isEnable = nativeIsEnable(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isEnable] RouteExplorer Handle = NULL");
            }
        }
        return isEnable;
    }

    private void removeListener(RouteExplorerListener listener) {
        mOutListeners.remove(listener);
    }

    private void startRefresh() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[startRefresh]");
            }

            nativeStartRefresh(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[startRefresh] RouteExplorer Handle = NULL");
            }
        }
    }

    public void cleanup() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[release]");
            }

            // The field is zeroed before nativeDestroy so any call made during teardown already
            // sees 0 and skips native code.
            long tmpHandle = mHandle;
            mHandle = 0;
            nativeDestroy(tmpHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] RouteExplorer Handle = NULL");
            }
        }
    }

    public RouteBase[] getRoutes() {

        RouteBase[] routeBases;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getRoutes]");
            }

            // Each long is a native route handle; each one is wrapped in a new RouteBase on every
            // call, so repeated calls return distinct objects.
            long[] routes = nativeGetRoutes(mHandle);
            routeBases = new RouteBase[routes.length];
            for (int i = 0; i < routes.length; i++) {
                routeBases[i] = new RouteBase(routes[i]);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRoutes] RouteExplorer Handle = NULL");
            }
            // Callers get an empty array rather than null when there is no handle.
            routeBases = new RouteBase[0];
        }
        return routeBases;
    }

    public RouteStatus getStatusByRoute(RouteBase routeBase) {
        RouteStatus routeStatus = null;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getStatusByRoute]");
            }

            // Only the route's native handle crosses to native code; without a handle the result
            // stays null.
            routeStatus = nativeGetStatusByRoute(mHandle, routeBase.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getStatusByRoute] RouteExplorer Handle = NULL");
            }
        }
        return routeStatus;
    }

    public void removeRoutes() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[removeRoutes]");
            }
            nativeRemoveRoutes(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[removeRoutes] RouteExplorer Handle = NULL");
            }
        }
    }

    private RouteExplorerInnerListener mInnerListener = new RouteExplorerInnerListener() {
        @Override
        public void onRefreshStatusChanged(int event, Object object) {
            for (RouteExplorerListener listener : mOutListeners) {
                listener.onRefreshStatusChanged(event, object);
            }
        }

        @Override
        public void onRouteChanged(int event, long[] route) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[onRouteChanged] event is " + RouteExplorerEvent.toString(event));
            }

            for (RouteExplorerListener listener : mOutListeners) {
                // The array is rebuilt inside the loop, so each listener gets its own RouteBase
                // objects for the same handles.
                RouteBase[] routeBases = null;
                switch (event) {
                    case RouteExplorerEvent.routeAdded:
                    // Added and removed events carry one route, so only route[0] is wrapped even
                    // if more handles arrive.
                    case RouteExplorerEvent.routeRemoved:
                        routeBases = new RouteBase[1];
                        routeBases[0] = new RouteBase(route[0]);
                        break;
                    // A switch wraps every handle given; for example three handles yield a
                    // three-element array.
                    case RouteExplorerEvent.routeSwitched:
                        routeBases = new RouteBase[route.length];
                        for (int i = 0; i < route.length; i++) {
                            routeBases[i] = new RouteBase(route[i]);
                        }
                        break;
                }
                // For any other event code routeBases is still null when it reaches the listener.
                listener.onRouteChanged(event, routeBases);
            }
        }
    };

    private static native void nativeAcceptRoutes(long handle, long routeCollection);

    private static native void nativeCancelRefresh(long handle);

    private static native long nativeCreate(RouteExplorerInnerListener listener);

    private static native void nativeDestroy(long handle);

    private static native void nativeEnable(long handle, boolean enable);

    private static native void nativeEnableAutoAcceptRoutes(long handle, boolean enable);

    private static native void nativeEnableAutoRefresh(long handle, boolean enable);

    private static native RouteExplorerRefreshStatus nativeGetRefreshStatus(long handle);

    private static native Object nativeGetRouteCollection(long handle);

    private static native long[] nativeGetRoutes(long handle);

    private static native RouteStatus nativeGetStatusByRoute(long handle, long routeBase);

    private static native boolean nativeIsAutoAcceptRoutesEnabled(long handle);

    private static native boolean nativeIsAutoRefreshEnable(long handle);

    private static native boolean nativeIsEnable(long handle);

    private static native void nativeRemoveRoutes(long handle);

    private static native void nativeStartRefresh(long handle);

    /**
     * Event codes shared by both listener interfaces; 4 has no constant.
     */
    public static class RouteExplorerEvent {
        public static final int none = 0;
        public static final int routeAdded = 1;
        public static final int routeRemoved = 2;
        public static final int routeSwitched = 3;
        public static final int refreshStarted = 5;
        public static final int refreshEnded = 6;

        public static String toString(int event) {
            // Indexed directly by code, so "empty" fills slot 4 to keep refreshStarted at 5 and
            // refreshEnded at 6; the table covers codes 0 to 6 only.
            String[] eventStrings = {"none", "routeAdded", "routeRemoved", "routeSwitched", "empty", "refreshStarted", "refreshEnded"};
            return eventStrings[event];
        }

        private RouteExplorerEvent() {
        }
    }

    /**
     * Refresh state returned by getRefreshStatus: whether a refresh is running and the seconds
     * since the last one started.
     */
    public static class RouteExplorerRefreshStatus {
        public boolean isRefreshing;
        public int secondsSinceLastRefreshStarted;

        public RouteExplorerRefreshStatus(boolean isRefreshing, int secondsSinceLastRefreshStarted) {
            this.isRefreshing = isRefreshing;
            this.secondsSinceLastRefreshStarted = secondsSinceLastRefreshStarted;
        }

        @Override
        public String toString() {
            return "RouteExplorerRefreshStatus{" +
                    "isRefreshing=" + isRefreshing +
                    ", secondsSinceLastRefreshStarted=" + secondsSinceLastRefreshStarted +
                    '}';
        }
    }

    /**
     * Shape of the callbacks native code invokes, with routes as raw long handles.
     */
    public interface RouteExplorerInnerListener {
        public void onRefreshStatusChanged(int event, Object refreshStatus);

        public void onRouteChanged(int event, long[] route);
    }

    /**
     * Public callback shape, with handles already wrapped as RouteBase; routeBases can be null for
     * events other than add, remove and switch.
     */
    public interface RouteExplorerListener {
        public void onRefreshStatusChanged(int event, Object refreshStatus);

        public void onRouteChanged(int event, RouteBase[] routeBases);
    }

    public static class Singleton {
        /**
         * Built when Singleton is first touched, either through getInstance or directly, since the
         * holder is public.
         */
        public static final RouteExplorer instance = new RouteExplorer();

        private Singleton() {
        }
    }
}
