/*
 * Computes routes for a range of future departure times on top of a native route plan, and lets
 * callers ask for the ETA of a given departure, select the result for a time and read back the
 * selected time. The constructor creates the native object with an anonymous InnerListener that
 * turns native route id arrays into RouteBase wrappers and relays each callback to every
 * registered Listener. The one exception is the visible-time-slice query, which only the first
 * listener answers. Every query checks mHandle and returns a fallback of 0, false or -1 once
 * release has zeroed it.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * Class to define departure time schedule.
 */
class DepartInFutureRouter {
    private static final String TAG = "[DepartInFutureRouter]";

    public interface Listener {
        void onRouteArrayAdded(RouteBase[] listRoute);
        void onRouteArrayRemoved(RouteBase[] listRoute);
        void onRouteFailed(int code);
        long[] onGetVisibleTimeSlices();
        void onEtaBarUpdated(long[] timeSlices, int[] etas);
    }

    public interface InnerListener {
        void departInFutureRouterRouteArrayAdded(long[] listRoute);
        void departInFutureRouterRouteArrayRemoved(long[] listRoute);
        void departInFutureRouterRouteFailed(int code);
        long[] departInFutureRouterGetVisibleTimeSlices();
        void departInFutureRouterEtaBarUpdated(long[] timeSlices, int[] etas);
    }

    private long mHandle = 0;
    private ArrayList<Listener> mListeners = new ArrayList<Listener>();

    /**
     * mHandle is always 0 on a fresh object, so the native create call runs on every construction;
     * rp must be non-null because its native plan handle is read right away.
     */
    public DepartInFutureRouter(RoutePlan rp) {
        if (mHandle == 0) {
            mHandle = nativeCreate(rp.getRoutePlan(), new InnerListener(){

                @Override
                public void departInFutureRouterRouteArrayAdded(
                        long[] listRoute) {
                    // All wrappers are built before any listener runs, and the same array instance
                    // goes to every listener, so a change one listener makes to it is seen by
                    // those after it.
                    int count = listRoute.length;
                    RouteBase[] gListRoute = new RouteBase[count];
                    for(int i = 0; i < count; i++) {
                        gListRoute[i] = new RouteBase(listRoute[i]);
                    }
                    for(Listener listener:mListeners)
                    {
                        listener.onRouteArrayAdded(gListRoute);
                    }
                }

                @Override
                public void departInFutureRouterRouteArrayRemoved(
                        long[] listRoute) {
                    // Mirrors the added case: for ids {7, 9}, two new RouteBase objects are built,
                    // so they are never the same instances passed earlier to onRouteArrayAdded and
                    // a reference comparison against those will not match.
                    int count = listRoute.length;
                    RouteBase[] gListRoute = new RouteBase[count];
                    for(int i = 0; i < count; i++) {
                        gListRoute[i] = new RouteBase(listRoute[i]);
                    }
                    for(Listener listener:mListeners)
                    {
                        listener.onRouteArrayRemoved(gListRoute);
                    }
                }

                @Override
                public void departInFutureRouterRouteFailed(int code) {
                    for(Listener listener:mListeners)
                    {
                        listener.onRouteFailed(code);
                    }
                }

                @Override
                public long[] departInFutureRouterGetVisibleTimeSlices() {
                    long[] vts = null;
                    // Only the first registered listener is asked, because the break ends the loop
                    // after one call; with no listeners the method returns null to native code.
                    for(Listener listener:mListeners)
                    {
                       vts = listener.onGetVisibleTimeSlices();
                       break;
                    }
                    return vts;
                }

                @Override
                public void departInFutureRouterEtaBarUpdated(
                        long[] timeSlices, int[] etas) {
                    for(Listener listener:mListeners)
                    {
                        listener.onEtaBarUpdated(timeSlices, etas);
                    }
                }});
            if(MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[DepartInFutureRouter] init");
            }
        }
    }

    /**
     * Add Listener to receive max count listen message forwarded from native.
     *
     * @param listener listen implement.
     * */
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /**
     * Get eta at specified time.
     * @param timestamptUtc8 departure time.
     * @return eta, 0 if the handle is not initialized.
     */
    public int etaAtTime(long timestamptUtc8) {
        // 0 is also the result when there is no handle, so callers cannot tell a released router
        // from a native ETA of 0.
        int time = 0;
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[selectedTime] " + " = " + timestamptUtc8);
            }
            time = nativeEtaAtTime(mHandle, timestamptUtc8);
        }else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[selectedTime] Handle is null");
            }
        }
        return time;
    }

    /**
     * Return the value of whether is routing.
     * @return whether is routing
     */
    public boolean isRouting() {
        boolean isRouting = false;
        if(mHandle != 0) {
            isRouting = nativeIsRouting(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[isRouting] = " + isRouting);
            }
        }else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isRouting] Handle is null");
            }
        }
        return isRouting;
    }

    /**
     * This function is used to release the resource.
     */
    public void release() {
        if(mHandle != 0) {
            nativeRelease(mHandle);
            // Zeroing the handle sends every later call to its fallback branch and keeps a second
            // release from reaching nativeRelease; registered listeners are left in place.
            mHandle = 0;
            if(MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release] ");
            }
        }else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[release] Handle is null");
            }
        }
    }

    /**
     * Function to remove native listener.
     *
     * @param listener listener.
     * */
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * Select the result for the given departure time.
     * @param utcTimestamp utc + 0 seconds since 1970
     * @return index of result, -1 if the handle is not initialized
     */
    public int selectWithTime(long utcTimestamp) {
        // Starts at -1 so a released router reports no selection; when a handle exists, the native
        // index replaces it.
        int nRet = -1;
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[selectWithTime] utcTimestamp = " + utcTimestamp);
            }
            nRet = nativeSelectWithTime(mHandle, utcTimestamp);
        }else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[selectWithTime] Handle is null");
            }
        }
        return nRet;
    }

    /**
     * Returns the departure time currently selected in native code, or 0 once the handle has been
     * released.
     */
    public long selectedTime() {
        long selectedTime = 0;
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[selectedTime]");
            }
            selectedTime = nativeSelectedTime(mHandle);
        }else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[selectedTime] Handle is null");
            }
        }
        return selectedTime;
    }

    /**
     * @param routePlan native RoutePlan
     * @return mHandle
     */
    private static native long nativeCreate(long routePlan, InnerListener listener);

    private static native void nativeRelease(long handle);

    private static native int nativeEtaAtTime(long handle, long time);

    private static native boolean nativeIsRouting(long handle);

    /**
     * @param utcTimestamp utc + 0 seconds since 1970
     * @return index of result
     */
    private static native int nativeSelectWithTime(long handle, long utcTimestamp);


    private static native long nativeSelectedTime(long handle);
}
