/*
 * Process-wide bridge to a native driving dashboard that counts quick accelerations, hard braking
 * and idling over a trip and reports trip length, time and speeds. The single instance is built by
 * the nested Singleton holder, and its constructor registers one internal OnListener with native
 * code that fans each event out to every listener added through addListener. Reset, readings and
 * debug updates go straight to native code while mInited holds; cleanup clears the flag, after
 * which those calls only log in debug builds and getDashboardReadings returns null.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * Interface for Dashboard
 */
class Dashboard {

    public static class DashboardReadings {
        public int countOfQuickAcceleration;
        public int countOfHardBraking;
        public int countOfIdleSpeed;
        public float tripLength;
        public int tripTime;
        public int tripSpeed;
        public float topSpeed;

        public DashboardReadings(int countOfQuickAcceleration, int countOfHardBraking, int countOfIdleSpeed, float tripLength, int tripTime, int tripSpeed, float topSpeed) {
            this.countOfQuickAcceleration = countOfQuickAcceleration;
            this.countOfHardBraking = countOfHardBraking;
            this.countOfIdleSpeed = countOfIdleSpeed;
            this.tripLength = tripLength;
            this.tripTime = tripTime;
            this.tripSpeed = tripSpeed;
            this.topSpeed = topSpeed;
        }

        @Override
        public String toString() {
            return "DashboardReadings{" +
                    "countOfQuickAcceleration=" + countOfQuickAcceleration +
                    ", countOfHardBraking=" + countOfHardBraking +
                    ", countOfIdleSpeed=" + countOfIdleSpeed +
                    ", tripLength=" + tripLength +
                    ", tripTime=" + tripTime +
                    ", tripSpeed=" + tripSpeed +
                    ", topSpeed=" + topSpeed +
                    '}';
        }
    }

    public static class Result {
        public int countOfQuickAcceleration;
        public int countOfHardBraking;
        public int countOfIdleSpeed;

        public Result(int countOfQuickAcceleration, int countOfHardBraking, int countOfIdleSpeed) {
            this.countOfQuickAcceleration = countOfQuickAcceleration;
            this.countOfHardBraking = countOfHardBraking;
            this.countOfIdleSpeed = countOfIdleSpeed;
        }
    }


    /**
     * Codes come in begin/end pairs: 0/1 for quick acceleration, 2/3 for hard braking and 4/5 for
     * idling.
     */
    public class Event {
        public static final int quickAccerlationBegin = 0;
        public static final int quickAccerlationEnd = 1;
        public static final int hardBrakingBegin = 2;
        public static final int hardBrakingEnd = 3;
        public static final int idleBegin = 4;
        public static final int idleEnd = 5;
    }

    private static final String TAG = "[Dashboard]";

    public interface OnListener {
        /**
         * The call back of dashboard event.
         *
         * @param event, for event.
         */
        void onDashboardOnEvent(int event, Object obj);
    }

    public static class Singleton {
        /**
         * Created on the first use of Singleton, normally through getInstance; building it runs
         * the Dashboard constructor, so that first access is what registers the listener with
         * native code.
         */
        public static Dashboard instance = new Dashboard();

        private Singleton() {}
    }

    /**
     * Get instance.
     *
     * @return Dashboard
     */
    public static Dashboard getInstance() {
        return Singleton.instance;
    }

    /**
     * Starts true, so the object counts as ready from construction; cleanup is the only place that
     * changes it, and nothing here sets it back to true.
     */
    private boolean mInited = true;
    private Dashboard.OnListener mOnListener = null;
    private ArrayList<Dashboard.OnListener> mListenerList = new ArrayList<Dashboard.OnListener>();

    /**
     * Add listener.
     *
     * @param listener, listener
     */
    public void addListener(Dashboard.OnListener listener) {
        // No duplicate check: a listener added twice receives every event twice, and one
        // removeListener call drops only one copy.
        mListenerList.add(listener);
    }

    /**
     * Cleanup native dashboard.
     * Called when dashboard is uninstalled.
     */
    public void cleanup() {
        if (mInited) {
            // The flag is cleared first, so a second cleanup call takes the else branch instead of
            // cleaning native state again; emptying the list means later native events reach no
            // listener.
            mInited = false;
            nativeCleanup();
            mListenerList.clear();
        }
        else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cleanup] uninitialized!");
        }
    }

    /**
     * Get the result of dashboard when uninstalling.
     *
     * @return result, result of dashboard.
     */
    public DashboardReadings getDashboardReadings() {
        if (mInited) {
            return nativeGetReadings();
        }
        else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDashboardReadings] uninitialized!");
        }
        return null;
    }

    /**
     * Remove listener.
     *
     * @param listener, listener
     */
    public void removeListener(Dashboard.OnListener listener) {
        mListenerList.remove(listener);
    }

    /**
     * Reset native dashboard.
     * Called when dashboard is installed.
     */
    public void reset() {
        if (mInited) {
            nativeReset();
        }
        else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[reset] uninitialized!");
        }
    }

    /**
     *  1, Block driver record, when new vehicle is installed
     *  2, GPS lat/lng
     *
     * @param   type
     * @param   subType
     * @param  pt
     */
    public void updateForDebug(int type, int subType, Point pt) {
        if (mInited) {
            // pt must be non-null; its x is passed as the native lat argument and its y as lng.
            nativeUpdateForDebug(type, subType, pt.x, pt.y);
        }
        else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[reset] uninitialized!");
        }
    }

    private Dashboard() {
        mOnListener = new Dashboard.OnListener() {
            @Override
            public void onDashboardOnEvent(int type, Object obj) {
                // Dispatch iterates the live ArrayList, so a listener that adds or removes
                // listeners inside its callback makes the for-each loop throw
                // ConcurrentModificationException.
                for (Dashboard.OnListener listener : mListenerList) {
                    listener.onDashboardOnEvent(type, obj);
                }
            }
        };
        nativeSetListener(mOnListener);
    }


    private static native void nativeCleanup();

    private static native DashboardReadings nativeGetReadings();

    private static native void nativeReset();

    private static native void nativeSetListener(OnListener click);

    private static native void nativeUpdateForDebug(int type, int subType, int lat, int lng);
}
