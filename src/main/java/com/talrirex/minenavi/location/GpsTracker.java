/*
 * Exposes a single GpsTracker that links Android location input, the GPSManager helper and native
 * tracking code. init must run first, after NativeEnv is initialised; it configures GPSManager and
 * the native side and sets a static flag. Most other methods check that flag, and when it is unset
 * they log in debug builds and return null, false or 0. Location and satellite updates from the
 * put methods go to GPSManager. Fix queries and the road switch choice go to native code, which
 * also holds the registered GPSEventHandler. cleanup clears the flag and tears both sides down.
 */
package com.talrirex.minenavi.location;

import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;

public final class GpsTracker {
    private static final String TAG = "[GpsTracker]";

    /**
     * Integer event codes whose values differ from LocationManager.Event; for example,
     * connectedForDisplay is 13 here and 12 there, so the two sets cannot be mixed.
     */
    public class GPSEvent {
        public static final int connected = 0;
        public static final int disconnected = 1;
        public static final int infoupdated = 2;
        public static final int connectedForDisplay = 13;
        public static final int disconnectedForDisplay = 14;
        public static final int switchBegin = 5;
        public static final int switchEnd = 6;
    }

    /**
     * Values are distinct powers of two (1, 2, 4, 8), unlike LocationManager.SwitchChoice, which
     * numbers them 1 to 4. none is 0, which is also what getSwitchChoice returns before init.
     */
    public class SwitchChoice {
        public static final int none = 0;
        public static final int toMainRoad = 1; // 主路
        public static final int toSideRoad = 2; // 辅路
        public static final int toUpBridge = 4; // 上桥
        public static final int toDownBridge = 8;// 下桥
    }

    /**
     * Implementations are handed to native code by registerGpsTrackerListener, together with a
     * caller-chosen tag object.
     */
    public interface GPSEventHandler {
        public void onGPSEvent(int state, Object eventTag);
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the tracker is created
     * lazily and JVM class initialisation guarantees one instance.
     */
    public static class SingletonHolder {
        public static final GpsTracker instance = new GpsTracker();

        private SingletonHolder() {
        }
    }

    public static GpsTracker getInstance() {
        return SingletonHolder.instance;
    }

    private GpsTracker() {
    }

    /**
     * Static, so it tracks set-up of the native layer and GPSManager rather than of an instance.
     */
    private static boolean mInited = false;
    /**
     * Records the useMineNaviImp argument of init, so isGpsProviderEnabled knows whether it may
     * report GPSManager's provider state.
     */
    private static boolean mUseMineNaviImp;

    public void cleanup() {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[cleanup] -> begin");
            // The flag is cleared before teardown, so calls made after cleanup take the
            // uninitialised path instead of reaching the released native side.
            mInited = false;
            nativeCleanup();
            GPSManager.cleanup();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[cleanup] -> end");
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    /**
     * This method and the two debug-mode methods skip the init check and reach GPSManager
     * directly, even before init or after cleanup.
     */
    public void enableCorrectGpsSpeed(boolean correct) {
        GPSManager.enableCorrectSpeed(correct);
    }

    public void enableGps(boolean enable) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[enableGps] -> enable = " + enable);
            // true opens and false closes through GPSManager; isGpsEnabled reports the resulting
            // state through GPSManager.isOpened.
            if (enable)
                GPSManager.open();
            else
                GPSManager.close();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enableGps] -> Uninitialized!");
        }
    }

    public void enableGpsDebugMode(boolean enable) {
        GPSManager.useGpsLog(enable);
    }

    public void enableSpeedZeroPolicy(boolean enable) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[enableSpeedZeroPolicy] -> enable = " + enable);
            GPSManager.enableSpeedZeroPolicy(enable);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[enableSpeedZeroPolicy] -> Uninitialized!");
        }
    }

    public GpsInfo getGpsInfo() {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getGpsInfo]");
            // Returns null before init, so callers must handle null as well as a fix whose valid
            // flag is false; the same holds for getOriginalGpsInfo.
            return nativeGetGpsInfo();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getGpsInfo] -> Uninitialized!");
            return null;
        }
    }

    public GpsInfo getOriginalGpsInfo() {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[getOriginalGpsInfo]");
            return nativeGetOriginalGpsInfo();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getOriginalGpsInfo] -> Uninitialized!");
            return null;
        }
    }

    public int getSwitchChoice() {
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

    public void init(android.location.LocationManager locationManager, boolean useMineNaviImp, boolean useGpsLog) throws InitializationException {
        // Checked on every call, even when already initialised, so a missing NativeEnv always
        // raises InitializationException.
        if (!NativeEnv.isInited())
            throw new InitializationException("NativeEnv is not initialized, so that " +
                    "GpsTracker cann't be initialized!");
        if (MineNaviConfig.DEBUG)
            Logger.i(1, TAG, "[init] -> begin");
        // A repeat init only logs, so its arguments, including a different locationManager or
        // flags, have no effect.
        if (!mInited) {
            // GPSManager is configured before nativeInit and mInited is set last, so the guarded
            // methods see the tracker as ready only once both sides are set up.
            GPSManager.init(locationManager);
            mUseMineNaviImp = useMineNaviImp;
            GPSManager.useJNaviCoreImp(useMineNaviImp);
            // Passing false does not switch off a gps log mode already turned on through
            // enableGpsDebugMode; only true changes that mode here.
            if (useGpsLog)
                GPSManager.useGpsLog(true);
            nativeInit(useGpsLog);
            mInited = true;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[init] -> Has been initialized somewhere!");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(1, TAG, "[init] -> end");
    }

    public boolean isEnableGpsDebugMode() {
        return GPSManager.isUsingGpsLog();
    }

    public boolean isGpsEnabled() {
        if (mInited) {
            boolean enable = GPSManager.isOpened();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[isGpsEnabled] -> enable = " + enable);
            return enable;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isGpsEnabled] -> Uninitialized!");
            return false;
        }
    }

    public boolean isGpsProviderEnabled() {
        // Returns false when init was given useMineNaviImp false, even if the provider is on, so
        // callers must query the provider themselves in that case.
        if (mInited && mUseMineNaviImp) {
            boolean enable = GPSManager.isEnabled();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[isGpsProviderEnabled] -> enable = " + enable);
            return enable;
        } else {
            if (MineNaviConfig.DEBUG) {
                if (!mInited)
                    Logger.e(TAG, "[isGpsProviderEnabled] -> Uninitialized!");
                else
                    Logger.w(TAG, "[isGpsProviderEnabled] -> You need judge the GPS state by yourself!");
            }
            return false;
        }
    }

    public boolean isSpeedZeroPolicyEnabled() {
        if (mInited) {
            boolean enable = GPSManager.isSpeedZeroPolicyEnabled();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[isSpeedZeroPolicyEnabled] -> enable = " + enable);
            return enable;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isSpeedZeroPolicyEnabled] -> Uninitialized!");
            return false;
        }
    }

    public boolean isUsingExperienceAccuracy() {
        if (mInited) {
            boolean use = GPSManager.isUsingExperienceAccuracy();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[isUsingExperienceAccuracy] -> use = " + use);
            return use;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isUsingExperienceAccuracy] -> Uninitialized!");
            return false;
        }
    }

    public void putLocation(MineLocation location) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[onLocationChanged]");
            // While GPSManager reports gps log mode, live fixes are dropped instead of forwarded;
            // both putSatelliteStatus overloads apply the same rule.
            if (!GPSManager.isUsingGpsLog())
                GPSManager.updateGPSInfo(location);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[onLocationChanged] -> Uninitialized!");
        }
    }

    public void putSatelliteStatus(Iterable<android.location.GpsSatellite> status) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[onSatelliteStatusChanged]");
            if (!GPSManager.isUsingGpsLog())
                GPSManager.updateSatelliteStatus(status);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
        }
    }

    /**
     * Overload for this package's own GpsSatellite list, as opposed to Android's GpsSatellite
     * iterable above; both feed GPSManager.updateSatelliteStatus.
     */
    public void putSatelliteStatus(ArrayList<com.talrirex.minenavi.location.GpsSatellite> status) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[onSatelliteStatusChanged]");
            if (!GPSManager.isUsingGpsLog())
                GPSManager.updateSatelliteStatus(status);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
        }
    }

    public void registerGpsTrackerListener(GPSEventHandler handler, Object tag) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[registerGpsTrackerListener]");
            nativeRegisterGpsTrackerListener(handler, tag);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[registerGpsTrackerListener] -> Uninitialized!");
        }
    }

    public void setSignalLostDelay(int delay) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[setSignalLostDelay] -> delay = " + delay);
            GPSManager.setSignalLostDelay(delay);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setSignalLostDelay] -> Uninitialized!");
        }
    }

    /**
     * Passes the choice to native code and returns its success result, or false before init.
     */
    public boolean setSwitchChoice(int choice) {
        if (mInited) {
            boolean success = nativeSetSwitchChoice(choice);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[setSwitchChoice] -> set to " + choice);
            return success;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setSwitchChoice] -> Uninitialized!");
            return false;
        }
    }

    /**
     * The filename goes to native code unchanged; the result is true only if init has run and
     * native logging reports success.
     */
    public boolean startLogging(String filename) {
        if (mInited) {
            boolean success = nativeStartLogging(filename);
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[startLogging] -> filename: " + filename + ", start " + success);
            return success;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[stringLogging] -> Uninitialized!");
            return false;
        }
    }

    public boolean stopLogging() {
        if (mInited) {
            boolean success = nativeStopLogging();
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[startLogging] -> stop " + success);
            return success;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[stopLogging] -> Uninitialized!");
            return false;
        }
    }

    public void unregisterGpsTrackerListener() {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[unregisterGpsTrackerListener]");
            nativeUnregisterGpsTrackerListener();
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[unregisterGpsTrackerListener] -> Uninitialized!");
        }
    }

    public void useExperienceAccuracy(boolean use) {
        if (mInited) {
            if (MineNaviConfig.DEBUG)
                Logger.i(1, TAG, "[useExperienceAccuracy] -> use = " + use);
            GPSManager.useExperienceAccuracy(use);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[useExperienceAccuracy] -> Uninitialized!");
        }
    }

    /**
     * Native counterparts of the public methods; each one is reached only through a public method
     * guarded by the mInited flag.
     */
    private static native void nativeCleanup();

    private static native GpsInfo nativeGetGpsInfo();

    private static native GpsInfo nativeGetOriginalGpsInfo();

    private static native int nativeGetSwtichChoice();

    private static native void nativeInit(boolean useGpsLog);

    private static native void nativeRegisterGpsTrackerListener(GPSEventHandler handler, Object tag);

    private static native boolean nativeSetSwitchChoice(int choice);

    private static native boolean nativeStartLogging(String filename);

    private static native boolean nativeStopLogging();

    private static native void nativeUnregisterGpsTrackerListener();

}
