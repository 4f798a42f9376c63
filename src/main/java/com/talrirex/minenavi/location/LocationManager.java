/*
 * Keeps a static listener list and relays events from native location code to it. It also wraps
 * native calls for map matching, the road switch choice, simulation playback and the processed and
 * original fixes. init registers one InternalListener with the native side, and that listener
 * calls each stored Listener with the event id, the parameter and the data object saved at
 * registration. Most wrappers check a static mInited flag and return null, false or 0 otherwise.
 * cleanup releases native state and empties the list.
 */
package com.talrirex.minenavi.location;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

class LocationManager {
    private static final String TAG = "[LocationManager]";

    private static InternalListener mInternalListener;
    /**
     * Events are delivered in insertion order, and duplicates are kept, so a listener added twice
     * receives each event twice.
     */
    private static ArrayList<ListenerData> mListeners = new ArrayList<ListenerData>();

    private static boolean mInited = false;
    private static boolean mInSimulation = false;

    public LocationManager() {
    }

    private native static void nativeInit(InternalListener listener);

    private native static void nativeCleanup();

    private native static void nativeEnableOnlineMapMatching(boolean enable);

    private native static boolean nativeIsOnlineMapMatchingEnabled();

    private native static int nativeGetSwtichChoice();

    private native static void nativeSetSwitchChoice(int choice);

    private native static void nativeStartSimulation(String fileName);

    private native static GpsInfo nativeGetGpsInfo();

    private native static GpsInfo nativeGetOriginalGpsInfo();

    public static interface Listener {
        /**
         * GPS定位状态事件处理
         *
         * @param eventID gps事件
         * @param param   参数
         */
        public void onEventChanged(int eventID, Object param, Object tag);
    }

    /**
     * Pairs a Listener with the caller's object, which is passed back as the tag argument on every
     * event.
     */
    public static class ListenerData {
        Listener listener;

        Object data;

        public ListenerData(Listener listener, Object data) {
            this.listener = listener;
            this.data = data;
        }
    }

    public static interface InternalListener {
        /**
         * GPS定位状态事件处理
         *
         * @param eventID gps事件
         * @param param   参数
         */
        public void onEventChanged(int eventID, Object param);
    }

    /**
     * The display events are numbered 12 and 13 here but 13 and 14 in GpsTracker.GPSEvent, and
     * recognizeFinished has no counterpart there.
     */
    public static class Event {
        public static final int gpsConnected = 0;
        public static final int gpsDisconnected = 1;
        public static final int gpsUpdated = 2;
        public static final int gpsConnectedForDisplay = 12;
        public static final int gpsDisconnectedForDisplay = 13;
        public static final int switchChoiceBegin = 5;
        public static final int switchChoiceEnd = 6;
        public static final int recognizeFinished = 7;
    }

    /**
     * Uses sequential values 1 to 4, not the bit values of GpsTracker.SwitchChoice, so a code from
     * one class must not be passed to the other.
     */
    public static class SwitchChoice {
        public static final int none = 0;
        public static final int inMainRoad = 1; // 主路
        public static final int inSideRoad = 2; // 辅路
        public static final int upBridge = 3; // 上桥
        public static final int downBridge = 4; // 下桥
    }

    /**
     * No duplicate or null check is made on the listener.
     */
    private static void addListener(Listener listener, Object data) {
        if (mListeners != null) {
            mListeners.add(new ListenerData(listener, data));
        }
    }

    private static void cleanup() {
        if (mInited) {
            mInited = false;
            nativeCleanup();
            mInternalListener = null;
            // Clearing the list means listeners must be added again after a later init.
            mListeners.clear();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[cleanup] Uninitialized!");
        }
    }

    private static void enableOnlineMapMatching(boolean enable) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[enableOnlineMapMatching] -> enable is " + enable);
            nativeEnableOnlineMapMatching(enable);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enableOnlineMapMatching] -> Uninitialized!");
        }
    }

    private static GpsInfo getGpsInfo() {
        if (mInited) {
            return nativeGetGpsInfo();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getGpsInfo] Uninitialized!");
            return null;
        }
    }

    private static GpsInfo getOriginalGpsInfo() {
        if (mInited) {
            return nativeGetOriginalGpsInfo();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getOriginalGpsInfo] Uninitialized!");
            return null;
        }
    }

    private static int getSwitchChoice() {
        if (mInited) {
            int choice = nativeGetSwtichChoice();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getSwitchChoice] -> current choice is " + choice);
            return choice;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setSwitchChoice] -> Uninitialized!");
            return 0;
        }
    }

    private static void init() {
        if (!mInited) {
            // Listeners must not call addListener or removeListener from inside onEventChanged,
            // because changing mListeners during this for-each loop can throw
            // ConcurrentModificationException.
            mInternalListener = new InternalListener() {

                @Override
                public void onEventChanged(int eventID, Object param) {
                    for (ListenerData data : mListeners)
                        data.listener.onEventChanged(eventID, param, data.data);
                }
            };
            nativeInit(mInternalListener);
            mInited = true;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[init] Uninitialized!");
        }
    }

    private static boolean isInSimulation() {
        return mInSimulation;
    }

    private static boolean isOnlineMapMatchingEnabled() {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[isOnlineMapMatchingEnabled]");
            return nativeIsOnlineMapMatchingEnabled();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isOnlineMapMatchingEnabled] -> Uninitialized!");
            return false;
        }
    }

    /**
     * Matches by reference and removes only the first match, so of two registrations of one
     * listener only the earliest is removed; an unknown listener is ignored.
     */
    private static void removeListener(Listener listener) {
        if (mListeners != null) {
            for (int i = 0; i < mListeners.size(); i++) {
                if (mListeners.get(i).listener == listener) {
                    mListeners.remove(i);
                    break;
                }
            }
        }
    }

    private static void setSwitchChoice(int choice) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setSwitchChoice] choice is " + choice);
            nativeSetSwitchChoice(choice);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setSwitchChoice] uninitilized");
        }

    }

    private static void startSimulation(String fileName) {
        if (mInited) {
            // A second call while mInSimulation is true is ignored, and cleanup does not reset
            // this flag; a call before init does nothing and leaves the flag false.
            if (!mInSimulation) {
                mInSimulation = true;
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[startSimulation] filePath is " + fileName);
                nativeStartSimulation(fileName);
            }
        }
    }
}
