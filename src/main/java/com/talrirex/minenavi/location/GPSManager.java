/*
 * Turns Android location and satellite updates into fixed-point fixes for a native navigation
 * engine, keeping all state in static fields. init stores the LocationManager, builds a Handler
 * and a Criteria and calls nativeInit; open then starts a watchdog thread and registers for gps,
 * network and satellite-status updates. Each location goes from mGpsListener into updateGPSInfo,
 * which fills the shared mGpsInfo and reaches nativeCallback through invokeGpsCallback on the
 * Handler's thread. Satellite callbacks fill the Satellites arrays that the same native call
 * reads. close unregisters everything; cleanup calls close and then nativeCleanup, after which
 * init can run again.
 */
package com.talrirex.minenavi.location;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.location.Criteria;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrirex.minenavi.mapdal.Internal;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.util.MineNaviUtil;

import java.util.ArrayList;

@Internal
final class GPSManager {

    // Fixed-point平移比例
    private static final int FIXPT_SHIFT = 128;

    /**
     * Once mAccurAcyCount passes this value (a sixth poor fix), updateGPSInfo enters a recovery
     * phase that rewrites poor accuracy values.
     */
    private static final int GPS_ACCURACY_COUNT_MAX = 5;
    /**
     * Degrees are scaled by 100000 and truncated, so a longitude of 116.397128 becomes 11639712.
     */
    private static final int NATIVE_ACCURACY = 100000;
    /**
     * A fix with no accuracy, or accuracy above 120, is marked invalid and counted in
     * mAccurAcyCount.
     */
    private static final int GPS_INVALID_ACCURACY = 120;
    /**
     * With experience accuracy on, or when the fix has no accuracy, hop is this value shifted left
     * once, that is 160.
     */
    private static final int GPS_EXPERIENCE_ACCURACY = 80;
    /**
     * During the recovery phase, an accuracy of 120 or more is replaced by this value before the
     * validity check.
     */
    private static final int GPS_DEFAULT_ACCURACY = 40;
    /**
     * Because the counter is pre-incremented and compared with '>', the recovery phase needs 11
     * good fixes before both counters reset.
     */
    private static final int GPS_FIX_GPS_COUNT_MAX = 10;

    private static final String TAG = "[GPSManager]";

    /**
     * Set by the first valid fix; the watchdog thread only checks for staleness after this, and
     * close clears it.
     */
    private static boolean mIsFirstConnected = false;

    /**
     * Built in init with the no-argument constructor, so it is bound to the Looper of the thread
     * that calls init, and all GPS_SUCCESS messages run there.
     */
    private static Handler mHandler;

    private static android.location.LocationManager mLocationManager;

    /**
     * Passed back into getGpsStatus so the platform can refill the same object instead of creating
     * a new one.
     */
    private static GpsStatus mLatestGpsStatus;

    /**
     * Scaled longitude/latitude of the last valid fix; correctSpeed measures the distance from
     * here to mCurrentPosition.
     */
    private static Point mOldPosition = new Point();

    private static Point mCurrentPosition = new Point();

    private static boolean mEnableCorrectSpeed = true;

    /**
     * Counts fixes with missing or too-large accuracy; reset only after the recovery phase
     * completes.
     */
    private static int mAccurAcyCount = 0;

    /**
     * Counts fixes with accuracy below 120 seen during the recovery phase.
     */
    private static int mFixGpsCount = 0;

    private static boolean isGPSOpened;

    private static Criteria criteria;

    /**
     * The watchdog loop runs only while this field still refers to its own thread, so close
     * setting it to null, or a later open replacing it, ends the old loop.
     */
    private static volatile Thread mDaemonThread = null;

    private static GpsInfo mGpsInfo;

    /**
     * Last valid fix; invokeGpsCallback sends nothing to native until this is set, and the
     * speed-zero policy only applies once it is set.
     */
    private static MineLocation mOldLocation;

    private static boolean mSpeedZeroPolicySwitcher = false;

    /**
     * When false, open only marks the manager as opened and registers no listeners, while
     * isEnabled and isOpened both return false.
     */
    private static boolean mUseJNaviCoreImp;

    private static boolean mUseExperienceAccuracy;

    private static boolean mInited;

    private static boolean mUseGpsLog;

    private static boolean isNetworkLocationEnabled;

    private static int mSatelliteMaxNumber = 0;

    private static int mSatelliteNumber = 0;

    /**
     * Starts at Long.MAX_VALUE, so the first update gets a hugely negative time difference and
     * correctSpeed is skipped for it. Reads and writes that pair with the watchdog are made under
     * the GPSManager class lock.
     */
    private static volatile long mLastLocationModify = Long.MAX_VALUE;

    private static final String GPS_PROVIDER = "gps";

    /**
     * requestUpdatesFromProvider accepts this name and registers it like the gps provider, but
     * open only requests the gps and network providers.
     */
    private static final String GPS_MINENAVI_PROVIDER = "minenavigps";

    private static final String NETWORK_PROVIDER = "network";

    /**
     * 1000 ms is used as the minimum update interval and as the watchdog's sleep; twice this value
     * (2000 ms) without an update counts as signal loss.
     */
    private static final int INTERVAL_SECONDS = 1 * 1000;
    private static final int GPS_DEFAULT_INTERVAL = INTERVAL_SECONDS;

    private static final int GPS_SUCCESS = 0;

    /**
     * The value is 0 and is passed as the minimum distance, so updates are not filtered by
     * movement.
     */
    private static final int ONE_METERS = 0;
    /**
     * Two minutes in milliseconds, the age gap at which getBetterLocation picks a fix by time
     * alone.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    /**
     * Caps how many satellites are copied and fixes the length of every Satellites array.
     */
    private static final int MAX_SATELLIT_NUMBER = 20;

    /**
     * These flags stop a provider from being registered twice with mGpsListener; close clears both
     * flags after removeUpdates.
     */
    private static boolean mNetworkIsRegistered = false;
    private static boolean mGPSIsRegistered = false;

    /**
     * Legacy satellite listener, registered by open only below API 24.
     */
    private static final GpsStatus.Listener mStatusListener = new GpsStatus.Listener() {

        @SuppressLint("MissingPermission")
        @Override
        public void onGpsStatusChanged(int event) {
            if (GpsStatus.GPS_EVENT_SATELLITE_STATUS == event) {
                try {
                    mLatestGpsStatus = mLocationManager.getGpsStatus(mLatestGpsStatus);
                    Iterable<android.location.GpsSatellite> sats = mLatestGpsStatus.getSatellites();
                    updateSatelliteStatus(sats);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Satellite callback for API 24 and above. It copies each reported satellite into the
     * package's GpsSatellite type and passes the list to updateSatelliteStatus, which keeps at
     * most 20.
     */
    @SuppressLint("NewApi")
    private static final GnssStatus.Callback mGnssStatusCallback = new GnssStatus.Callback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            try {
                int svCount = status.getSatelliteCount();
                ArrayList<GpsSatellite> satellites = new ArrayList<>();
                for (int i = 0; i < svCount; i++) {
                    GpsSatellite satellite = new GpsSatellite(status.hasEphemerisData(i),
                            status.hasAlmanacData(i),
                            status.usedInFix(i),
                            status.getSvid(i),
                            status.getCn0DbHz(i),
                            status.getElevationDegrees(i),
                            status.getAzimuthDegrees(i));
                    satellites.add(satellite);
                }
                updateSatelliteStatus(satellites);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Copies every field of the platform Location into a MineLocation and hands it to
     * updateGPSInfo. Because requestLocationUpdates is called without a Looper, these callbacks
     * arrive on the Looper of the thread that called open.
     */
    private static final LocationListener mGpsListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            MineLocation newLoc = new MineLocation();

            newLoc.altitude = location.getAltitude();
            newLoc.speed = location.getSpeed();
            newLoc.bearing = location.getBearing();
            newLoc.accuracy = location.getAccuracy();
            newLoc.time = location.getTime();
            newLoc.provider = location.getProvider();
            newLoc.extras = location.getExtras();
            newLoc.hasAccuracy = location.hasAccuracy();
            newLoc.hasSpeed = location.hasSpeed();
            newLoc.hasBearing = location.hasBearing();
            newLoc.hasAltitude = location.hasAltitude();
            newLoc.latitude = location.getLatitude();
            newLoc.longitude = location.getLongitude();
            updateGPSInfo(newLoc);

        }

        @Override
        public void onProviderDisabled(String provider) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "onProviderDisabled!");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "onProviderEnabled!");
            }
        }

        // Only logs, and only for the three known provider names and the three standard status
        // codes.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (provider.equalsIgnoreCase(GPS_PROVIDER) || provider.equalsIgnoreCase(NETWORK_PROVIDER)
                    || provider.equalsIgnoreCase(GPS_MINENAVI_PROVIDER)) {
                switch (status) {
                    case LocationProvider.AVAILABLE:
                        if (MineNaviConfig.DEBUG) {
                            Logger.w(1, TAG, "Available!");
                        }
                        break;

                    case LocationProvider.OUT_OF_SERVICE:
                        if (MineNaviConfig.DEBUG) {
                            Logger.w(1, TAG, "Out of service!");
                        }
                        break;

                    case LocationProvider.TEMPORARILY_UNAVAILABLE:
                        if (MineNaviConfig.DEBUG) {
                            Logger.w(1, TAG,
                                    "Temporarily unavailable!");
                        }
                        break;
                }
            }
        }

    };

    public GPSManager() {

    }

    /**
     * Full teardown. close runs first, while mLocationManager is still set so the listeners can be
     * removed. The manager is cleared last, and mInited is reset so init may run again.
     */
    public static void cleanup() {

        if (!mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "Uninitialized!");
            }
            return;
        }

        close();

        isNetworkLocationEnabled = false;

        mOldLocation = null;

        nativeCleanup();

        mInited = false;
        mLocationManager = null;
    }

    /**
     * Does nothing unless the manager is initialized and opened. Clearing mDaemonThread here ends
     * the watchdog loop at its next check. The GNSS callback is unregistered on API 24 and above,
     * even when no location provider was registered.
     */
    @SuppressLint("MissingPermission")
    public static void close() {
        if (!mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(1, TAG, "[close] -> Uninitialized!");
            }
            return;
        }

        if (mLocationManager != null && isGPSOpened) {
            mDaemonThread = null;
            if (mGPSIsRegistered || mNetworkIsRegistered) {
                mLocationManager.removeUpdates(mGpsListener);
                mLocationManager.removeGpsStatusListener(mStatusListener);
                mGPSIsRegistered = false;
                mNetworkIsRegistered = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mLocationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
            }
            mSatelliteNumber = 0;
            mSatelliteMaxNumber = 0;
            isGPSOpened = false;
            mIsFirstConnected = false;
        }
    }

    /**
     * correct the speed
     */
    private static void correctSpeed(GpsInfo gpsInfo, long timeDifference) {
        // Reported speeds of zero or below are left as they are. Otherwise speed is checked
        // against distance over time: if the distance from mOldPosition is 10 units in 1000 ms,
        // realSpeed is 10 / 1.0 * 128 = 1280, so a reported 3000 (more than 2560) is cut to 1280.
        // The caller guarantees a time difference between 1 and 1999 ms, so the division never has
        // a zero divisor.
        if (gpsInfo.speed > 0) {

            mCurrentPosition.set(gpsInfo.longitude, gpsInfo.latitude);

            float realSpeed = (MineNaviUtil.distance(mOldPosition,
                    mCurrentPosition) / (timeDifference / 1000.0f)) * FIXPT_SHIFT;

            if (gpsInfo.speed > 2 * realSpeed) {
                gpsInfo.speed = (int) realSpeed;
            }

            if (gpsInfo.speed < FIXPT_SHIFT / 2) {
                gpsInfo.speed = 0;
            }

        }
    }

    public static void enableCorrectSpeed(boolean value) {
        mEnableCorrectSpeed = value;
    }

    /**
     * Has an effect only in debug builds; otherwise the flag keeps the true value that init gives
     * it.
     */
    public static void enableNetworkLocation(boolean enabled) {
        if (MineNaviConfig.DEBUG) {
            isNetworkLocationEnabled = enabled;
        } else {
            Logger.w(1, TAG, "Network location is only available under Debug Mode");
        }
    }

    public static void enableSpeedZeroPolicy(boolean enabled) {
        mSpeedZeroPolicySwitcher = enabled;
    }

    /*
     * This method do a really simple judgment for choosing a more accurate location
     */
    private static Location getBetterLocation(Location location, Location loc) {
        // Chooses between two fixes. A gap of more than two minutes decides by age alone;
        // otherwise a more accurate fix wins, then a newer fix that is not less accurate, then a
        // newer fix from the same provider that is at most 200 m less accurate. Example: a fix 30
        // s newer at 15 m against one at 10 m, from the same provider, gives a delta of 5, so the
        // newer fix is returned. The int cast means accuracy differences under 1 m count as equal.
        if (loc == null) {
            return location;
        }

        final long DELTA = location.getTime() - loc.getTime();
        boolean isSignificantlyNewer = DELTA > TWO_MINUTES;
        boolean isSignificantlyOlder = DELTA < -TWO_MINUTES;
        boolean isNewer = DELTA > 0 ? true : false;

        if (isSignificantlyNewer) {
            return location;
        } else if (isSignificantlyOlder) {
            return loc;
        }

        int accuracyDelta = (int) (location.getAccuracy() - loc.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0 ? true : false;
        boolean isMoreAccurate = accuracyDelta < 0 ? true : false;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
        boolean isFromSameProvider = isSameProvider(location.getProvider(), loc.getProvider());

        if (isMoreAccurate) {
            return location;
        } else if (isNewer && !isLessAccurate) {
            return location;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return location;
        }
        return loc;

    }

    /**
     * Returns the shared instance, which is changed in place by each update; it is null before
     * init.
     */
    public static GpsInfo getGpsInfo() {
        return mGpsInfo;
    }

    /**
     * The Handler and the network flag are set before the null check. With a null manager, mInited
     * stays false, so every later call acts as if init never ran.
     */
    public static void init(android.location.LocationManager locationManager) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "Has been initialized somewhere!");
            }
            return;
        }

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case GPS_SUCCESS:
                        invokeGpsCallback();
                        break;
                }
            }
        };

        isNetworkLocationEnabled = true;

        mLocationManager = locationManager;
        if (mLocationManager == null) {
            return;
        }

        mGpsInfo = new GpsInfo();
        criteria = new Criteria();
        // The Criteria object is only used by isEnabled to ask for the best enabled provider.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);// higher accuracy
        criteria.setCostAllowed(true);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        nativeInit();

        mInited = true;

    }

    /**
     * Runs under NativeEnv.SyncObject so native calls stay serialized. It sends nothing until a
     * valid fix has set mOldLocation, and it passes the satellite count in both the maximum and
     * used parameters.
     */
    public static void invokeGpsCallback() {
        synchronized (NativeEnv.SyncObject) {
            if (mOldLocation != null) {
                nativeCallback(mGpsInfo.valid, mGpsInfo.longitude, mGpsInfo.latitude,
                        mGpsInfo.altitude, mGpsInfo.hop, mGpsInfo.ori, mGpsInfo.speed,
                        mSatelliteMaxNumber, mSatelliteNumber, Satellites.satId,
                        Satellites.elevation, Satellites.azimuth, Satellites.SNRatio,
                        Satellites.number);
            }
        }

    }

    /**
     * Asks for the best enabled provider matching criteria; a null result or the passive provider
     * counts as disabled.
     */
    public static boolean isEnabled() {
        if (!mUseJNaviCoreImp) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(1, TAG, "Shouldn't invoke this method, you need implement the GPS by yourself!");
            }
            return false;
        }
        String provider = mLocationManager.getBestProvider(criteria, true);

        if ((provider != null) && (!provider.equalsIgnoreCase(android.location.LocationManager.PASSIVE_PROVIDER))) {
            return mLocationManager.isProviderEnabled(provider);
        }

        return false;
    }

    public static boolean isOpened() {
        if (mUseJNaviCoreImp) {
            return isGPSOpened;
        }

        return false;
    }

    /**
     * return true while they are both null
     */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same, and a null paired with a non-null provider does
        // not.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    public static boolean isSpeedZeroPolicyEnabled() {
        return mSpeedZeroPolicySwitcher;
    }

    public static boolean isUsingExperienceAccuracy() {
        return mUseExperienceAccuracy;
    }

    public static boolean isUsingGpsLog() {
        return mUseGpsLog;
    }

    /**
     * The watchdog starts whenever the manager is initialized but not yet opened, even when
     * listener registration is skipped for an external GPS implementation.
     */
    @SuppressLint("MissingPermission")
    public static void open() {

        if (mInited && !isGPSOpened) {
            mDaemonThread = new Thread() {
                @Override
                public void run() {
                    Thread thisThread = Thread.currentThread();

                    // Every second after the first valid fix, the thread checks for staleness. If
                    // more than 2000 ms have passed since the last update, it marks mGpsInfo
                    // invalid and posts a callback, and it repeats this each second while no
                    // update arrives.
                    while (mDaemonThread == thisThread) {
                        if (mIsFirstConnected) {
                            long lockTime = System.currentTimeMillis();
                            if (MineNaviConfig.DEBUG) {
                                Logger.d(1, TAG, "Current - LastModify = " +
                                        (lockTime - mLastLocationModify) + "ms");
                            }

                            synchronized (GPSManager.class) {
                                if (lockTime - mLastLocationModify > GPS_DEFAULT_INTERVAL +
                                        GPS_DEFAULT_INTERVAL) {
                                    mGpsInfo.valid = false;
                                    sendMessageToMainThread();
                                }
                            }
                        }
                        // An interrupt only ends the sleep early. The loop also stops once close
                        // has cleared isGPSOpened, and this is checked after every sleep.
                        try {
                            Thread.sleep(GPS_DEFAULT_INTERVAL);
                        } catch (InterruptedException e) {
                            if (MineNaviConfig.DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            if (!isGPSOpened) {
                                break;
                            }
                        }
                    }
                }
            };

            mDaemonThread.setName("GPSDaemon");
            mDaemonThread.setDaemon(true);
            mDaemonThread.start();
        }

        if (!mUseJNaviCoreImp) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(1, TAG, "Shouldn't invoke this method, you need implement the GPS by yourself!");
            }
            isGPSOpened = true;
            return;
        }

        if (!mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(1, TAG, "Uninitialized!");
            }
            return;
        }

        if (!isGPSOpened) {
            // The returned last-known locations are used only for the debug warning below, not as
            // a first fix.
            Location gpsLocation = null, networkLocation = null;

            ///< 向系统请求位置信息
            if (mLocationManager.getProvider(GPS_PROVIDER) != null) {
                gpsLocation = requestUpdatesFromProvider(GPS_PROVIDER);
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(1, TAG, "The DEVICE don't support GPS provider for GPS service!");
                }
            }

            if (isNetworkLocationEnabled) {
                if (mLocationManager.getProvider(NETWORK_PROVIDER) != null) {
                    networkLocation = requestUpdatesFromProvider(NETWORK_PROVIDER);
                } else {
                    if (MineNaviConfig.DEBUG) {
                        Logger.w(1, TAG, "The DEVICE don't support NETWORK provider for GPS service!");
                    }
                }

                if (MineNaviConfig.DEBUG && (gpsLocation == null) && (networkLocation == null)) {
                    Logger.w(1, TAG, "GPS provider and network provider are all invalid!");
                }
            }
            // API 24+ uses the GnssStatus callback
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mLocationManager.registerGnssStatusCallback(mGnssStatusCallback);
            } else {
                mLocationManager.addGpsStatusListener(mStatusListener);
            }
            isGPSOpened = true;
        }
    }

    @SuppressLint("MissingPermission")
    private static Location requestUpdatesFromProvider(String provider) {
        Location loc = null;

        try {
            if (provider.equalsIgnoreCase(GPS_PROVIDER) && !mGPSIsRegistered) {
                mLocationManager.requestLocationUpdates(provider, GPS_DEFAULT_INTERVAL, ONE_METERS, mGpsListener);
                if (MineNaviConfig.DEBUG) {
                    Logger.d(1, TAG,
                            "Register the listener for provider: gps");
                }
                mGPSIsRegistered = true;
            } else if (provider.equalsIgnoreCase(NETWORK_PROVIDER) && !mNetworkIsRegistered) {
                mLocationManager.requestLocationUpdates(provider, GPS_DEFAULT_INTERVAL, ONE_METERS, mGpsListener);
                if (MineNaviConfig.DEBUG) {
                    Logger.d(1, TAG,
                            "Register the listener for provider: network");
                }
                mNetworkIsRegistered = true;
            } else if (provider.equalsIgnoreCase(GPS_MINENAVI_PROVIDER)) {
                mLocationManager.requestLocationUpdates(provider, GPS_DEFAULT_INTERVAL, ONE_METERS, mGpsListener);
                if (MineNaviConfig.DEBUG) {
                    Logger.w(1, TAG,
                            "Register the listener for mock provider: minenavigps");
                }
                mGPSIsRegistered = true;
            }
            loc = mLocationManager.getLastKnownLocation(provider);

        } catch (Exception e) {

            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
            loc = null;
        }

        return loc;

    }

    private static void sendMessageToMainThread() {
        // Requires init to have created mHandler; invokeGpsCallback then runs on that Handler's
        // thread.
        mHandler.sendEmptyMessage(GPS_SUCCESS);
    }

    public static void setSignalLostDelay(int clsGps) {
        // Forwards the value unchanged to the native engine.
        nativeSetSignalLostDelay(clsGps);
    }

    /**
     * 将位置转换为GpsInfo并传给本地引擎
     */
    public static void updateGPSInfo(MineLocation location) {

        if (!mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(1, TAG, "[updateGPSInfo] -> Uninitialized!");
            }
            return;
        }

        // A null location only clears the valid flag; no callback is sent for it.
        if (location == null) {

            if (MineNaviConfig.DEBUG) {
                Logger.w(1, TAG, "Location is null!");
            }
            mGpsInfo.valid = false;

        } else {

            long timeDifference;
            // The valid flag and timestamp are updated under the class lock that the watchdog
            // uses, so the watchdog cannot mark a fresh fix as lost halfway through.
            synchronized (GPSManager.class) {
                mGpsInfo.valid = true;
                long currentModifyTime = System.currentTimeMillis();
                timeDifference = currentModifyTime - mLastLocationModify;
                mLastLocationModify = currentModifyTime;
            }

            // With the policy on, a fix that has no speed, once a valid fix exists, only zeroes
            // the speed and returns early: coordinates stay as they were and no callback is sent,
            // but the timestamp is already refreshed.
            if (mSpeedZeroPolicySwitcher && (!location.hasSpeed())
                    && (location.getSpeed() <= 0.1) && !(mOldLocation == null)) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(1, TAG, "Speed: " + location.getSpeed());
                }
                mGpsInfo.speed = 0;
                return;
            }

            mGpsInfo.longitude = (int) (location.getLongitude() * NATIVE_ACCURACY);

            mGpsInfo.latitude = (int) (location.getLatitude() * NATIVE_ACCURACY);

            // In the recovery phase, a fix that has accuracy of 120 or more gets accuracy 40 and
            // so passes the validity check below. Example: with mAccurAcyCount at 6 and accuracy
            // 200, the fix becomes valid with hop 40. A fix without accuracy stays invalid.
            if (mAccurAcyCount > GPS_ACCURACY_COUNT_MAX) {
                if (location.hasAccuracy()
                        && location.getAccuracy() < GPS_INVALID_ACCURACY) {
                    if (++mFixGpsCount > GPS_FIX_GPS_COUNT_MAX) {
                        mAccurAcyCount = 0;
                        mFixGpsCount = 0;
                    }
                } else {
                    location.accuracy = GPS_DEFAULT_ACCURACY;
                }
            }

            // altitude
            mGpsInfo.altitude = (int) location.getAltitude();

            // bearing orientation
            if (location.hasBearing()) {
                // Adding 0.5 before truncating rounds non-negative bearings, so 44.6 becomes 45;
                // 32767 marks a missing bearing.
                mGpsInfo.ori = (int) (location.getBearing() + 0.5f);
            } else {
                mGpsInfo.ori = 32767;
            }

            // speed
            if (location.hasSpeed()) {
                // Fixed-point speed: 2.5 m/s becomes 320.
                mGpsInfo.speed = (int) (location.getSpeed() * FIXPT_SHIFT);
            } else {
                mGpsInfo.speed = 0;
            }

            // hop
            if (!location.hasAccuracy() || location.getAccuracy() > GPS_INVALID_ACCURACY) {
                mAccurAcyCount++;
                mGpsInfo.valid = false;
            }

            // hop is the accuracy rounded to whole metres, or 160 when experience accuracy is on
            // or the fix has no accuracy.
            if (!mUseExperienceAccuracy && location.hasAccuracy()) {
                mGpsInfo.hop = (int) (location.getAccuracy() + 0.5);
            } else {
                mGpsInfo.hop = GPS_EXPERIENCE_ACCURACY << 1;
            }

            if (MineNaviConfig.DEBUG) {
                Logger.d(1, TAG, "updateGPSInfo - is valid: " + mGpsInfo.valid);
            }

            if (mGpsInfo.valid) {

                // Turns a clockwise-from-north compass bearing into an angle counter-clockwise
                // from east: 0 becomes 90, 90 becomes 0, 180 becomes 270 and 270 becomes 180. A
                // rounded 360 first wraps to 0.
                if (mGpsInfo.ori != 32767) {
                    if (mGpsInfo.ori < 0) {
                        mGpsInfo.ori = mGpsInfo.ori + 360;
                    } else if (mGpsInfo.ori >= 360) {
                        mGpsInfo.ori = mGpsInfo.ori - 360;
                    }
                    mGpsInfo.ori = mGpsInfo.ori > 90 ? 90 + 360 - mGpsInfo.ori
                            : 90 - mGpsInfo.ori;
                }

                if (mEnableCorrectSpeed) {
                    // Only close-spaced updates are corrected, which also skips the first fix with
                    // its negative difference. mOldPosition is updated after correction, so each
                    // comparison uses the previous valid fix.
                    if (timeDifference > 0 && timeDifference < 2000) {
                        correctSpeed(mGpsInfo, timeDifference);
                    }
                }

                mOldPosition.set(mGpsInfo.longitude, mGpsInfo.latitude);

                if (!mIsFirstConnected) {
                    mIsFirstConnected = true;
                    if (MineNaviConfig.DEBUG) {
                        Logger.d(TAG, "[updateGPSInfo] -> Gps fisrt connected");
                    }
                }

                mOldLocation = location;

            }

            // Invalid fixes are dispatched too, and invokeGpsCallback forwards them once an
            // earlier valid fix exists. Off the main looper, the fix is posted to mHandler
            // instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                invokeGpsCallback();
            } else {
                sendMessageToMainThread();
            }

        }
    }

    /**
     * Copies at most 20 satellites into the shared arrays and sets all three counters to the
     * copied number; slots beyond that number keep older values.
     */
    public static void updateSatelliteStatus(Iterable<android.location.GpsSatellite> satellites) {
        int number = 0;
        for (android.location.GpsSatellite satellite : satellites) {
            if (number < MAX_SATELLIT_NUMBER) {
                Satellites.satId[number] = (short) satellite.getPrn();
                Satellites.elevation[number] = (short) satellite.getElevation();
                Satellites.azimuth[number] = (short) satellite.getAzimuth();
                Satellites.SNRatio[number] = (short) satellite.getSnr();
                number++;
            } else {
                break;
            }
        }

        mSatelliteNumber = mSatelliteMaxNumber = Satellites.number = number;
    }

    /**
     * Same as the Iterable version, but for the package's own GpsSatellite list built by the GNSS
     * callback.
     */
    public static void updateSatelliteStatus(ArrayList<GpsSatellite> satellites) {
        int number = 0;
        for (int i = 0; i < MAX_SATELLIT_NUMBER && i < satellites.size(); i++) {
            GpsSatellite satellite = satellites.get(i);
            Satellites.satId[number] = (short) satellite.getPrn();
            Satellites.elevation[number] = (short) satellite.getElevation();
            Satellites.azimuth[number] = (short) satellite.getAzimuth();
            Satellites.SNRatio[number] = (short) satellite.getSnr();
            number++;
        }
        mSatelliteNumber = mSatelliteMaxNumber = Satellites.number = number;
    }

    public static void useExperienceAccuracy(boolean used) {
        mUseExperienceAccuracy = used;
    }

    public static void useGpsLog(boolean used) {
        mUseGpsLog = used;
    }

    /**
     * Must be set before open, since open reads it to decide whether to register the platform
     * listeners.
     */
    public static void useJNaviCoreImp(boolean used) {

        if (MineNaviConfig.DEBUG) {
            if (used) {
                Logger.w(1, TAG, "Use the GPS implementation of JNaviCore");
            } else {
                Logger.w(1, TAG, "Use the GPS implementation of yours");
            }
        }
        mUseJNaviCoreImp = used;
    }

    private static native void nativeCallback(boolean valid, int longitude, int latitude,
                                              int altitude, int hop, int ori, int speed, int maxSatellites,
                                              int usedSatellites, short[] satId, short[] elevation, short[] azimuth,
                                              short[] SNRatio, int number);


    private static native void nativeCleanup();


    private static native void nativeInit();


    private static native void nativeSetSignalLostDelay(int clsGps);

    /**
     * Static buffers shared by both satellite updaters and read by invokeGpsCallback; only the
     * first 'number' entries of each array belong to the latest update.
     */
    public static class Satellites {

        public static short satId[] = new short[MAX_SATELLIT_NUMBER];

        public static short elevation[] = new short[MAX_SATELLIT_NUMBER];

        public static short azimuth[] = new short[MAX_SATELLIT_NUMBER];

        public static short SNRatio[] = new short[MAX_SATELLIT_NUMBER];

        public static int number = 0;

        private Satellites() {

        }
    }

}
