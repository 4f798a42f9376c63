/*
 * Singleton wrapper around native track recording and storage, guarded by a static mInited flag.
 * init must run after NativeEnv reports it is initialized; it calls nativeInit once and sets the
 * flag, and cleanup clears the flag again. Every other method checks the flag first. When the flag
 * is set, the method calls its native counterpart and logs in debug builds; when it is not, the
 * method logs a warning and returns a neutral value: false, null or ErrorCode.uninitialized.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

class TrackManager {
    private static final String TAG = "[TrackManager]";
    /**
     * Static, so the flag is shared by the one instance. It starts false, which makes every method
     * a no-op or neutral return until init succeeds.
     */
    private static boolean mInited = false;

    private TrackManager() {
    }

    /**
     * The JVM initializes SingletonHolder on first access, so the instance is created lazily and
     * only once, without explicit locking.
     */
    public static TrackManager getInstance() {
        return SingletonHolder.instance;
    }

    private static native void nativeCleanup();

    private static native void nativeDeleteAllTracks();

    private static native boolean nativeDeleteTrack(String fileName);

    private static native String[] nativeGetAllTracks();

    private static native String nativeGetCurrentTrackName();

    private static native TrackInfo nativeGetTrackInfo(String fileName);

    private static native void nativeInit();

    private static native boolean nativeIsRecording();

    private static native int nativeNewTrack();

    private static native void nativeSetBaseFolder(String baseFolder);

    private static native void nativeStop();

    /**
     * The flag is cleared before nativeCleanup runs, so later calls treat the manager as
     * uninitialized and take their warning path. A call made while uninitialized only logs.
     */
    public void cleanup() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            mInited = false;
            nativeCleanup();
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    public void deleteAllTracks() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[deleteAllTracks]");
            }
            nativeDeleteAllTracks();
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[deleteAllTracks] -> Uninitialized!");
        }
    }

    /**
     * false covers both a failed native delete and an uninitialized manager, so callers cannot
     * tell the two apart.
     */
    public boolean deleteTrack(String fileName) {
        if (mInited) {
            boolean ret = nativeDeleteTrack(fileName);
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[deleteTrack] -> file: " + fileName + ", delete " + ret);
            }
            return ret;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[deleteTrack] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Before init the result is null rather than an empty array, so callers must check for null.
     */
    public String[] getAllTracks() {
        if (mInited) {
            String[] tracks = nativeGetAllTracks();
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getAllTracks] -> tracks size is " + tracks.length);
            }
            return tracks;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getAllTracks] -> Uninitialized!");
        }
        return null;
    }

    public String getCurrentTrackName() {
        String filename = null;
        if (mInited) {
            String ret = nativeGetCurrentTrackName();
            // Native code reports a missing current track as text: any case of the string "null",
            // such as "NULL", becomes a Java null here. nativeGetCurrentTrackName must not return
            // a Java null, because equalsIgnoreCase is called on the result.
            if (!ret.equalsIgnoreCase("null")) {
                filename = ret;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getCurrentTrackName] -> " + filename);
            }
            return filename;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getCurrentTrackName] -> Uninitialized!");
        }
        return null;
    }

    public TrackInfo getTrackInfo(String fileName) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getTrackInfo] -> filename = " + fileName);
            }
            TrackInfo ret = nativeGetTrackInfo(fileName);
            // An info with mValid false holds only default fields, so null is returned instead.
            // Callers therefore get null both before init and for an invalid track.
            return ret.mValid ? ret : null;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[getTrackInfo] -> Uninitialized!");
        }
        return null;
    }

    /**
     * There are three outcomes. If NativeEnv is not ready, InitializationException is thrown. The
     * first successful call runs the main-thread check and nativeInit, then sets the flag. A
     * repeat call only logs, so nativeInit runs at most once between init and cleanup.
     */
    public void init() throws InitializationException {
        if (!NativeEnv.isInited()) {
            throw new InitializationException("NativeEnv is not initialized, so that TrackManager cann't be initialized!");
        } else if (!mInited) {
            NativeEnv.enforceMainThread();
            nativeInit();
            // The flag is set only after nativeInit returns, so if that call throws, the manager
            // stays uninitialized.
            mInited = true;
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "TrackManager has been initialized somewhere!");
        }
    }

    public boolean isRecording() {
        if (mInited) {
            boolean ret = nativeIsRecording();
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[isRecording] -> " + ret);
            }
            return ret;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[isRecording] -> Uninitialized!");
        }
        return false;
    }

    /**
     * When initialized, this returns whatever nativeNewTrack yields. Before init it returns
     * ErrorCode.uninitialized, which is 999 and lies outside the 0 to 3 codes listed in ErrorCode.
     */
    public int newTrack() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[newTrack]");
            }
            return nativeNewTrack();
        }
        if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[newTrack] -> Uninitialized!");
        }
        return ErrorCode.uninitialized;
    }

    /**
     * The folder can only be set after init; an earlier call is dropped with a warning and never
     * reaches native code.
     */
    public void setBaseFolder(String baseFolder) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[setBaseFolder] -> baseFolder = " + baseFolder);
            }
            nativeSetBaseFolder(baseFolder);
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[setBaseFolder] -> Uninitialized!");
        }
    }

    public void stop() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[stop]");
            }
            nativeStop();
        } else if (MineNaviConfig.DEBUG) {
            Logger.w(TAG, "[stop] -> Uninitialized!");
        }
    }

    /**
     * The static field is assigned once, when the class is first initialized. As a nested class,
     * it can reach the private TrackManager constructor.
     */
    public static class SingletonHolder {
        public static final TrackManager instance = new TrackManager();

        private SingletonHolder() {
        }
    }

    /**
     * Named result codes. Of these, only uninitialized is produced by Java code in this class.
     */
    public static class ErrorCode {
        public static final int archiveIsFull = 2;
        public static final int ioError = 3;
        public static final int noGpsSignal = 1;
        public static final int succ = 0;
        public static final int uninitialized = 999;
    }

    public static class TrackInfo {
        public DateTime endTime;
        public Point endPos;
        public Rect boundingBox;
        public int length;
        public float maxSpeed;
        protected boolean mValid = false;
        public DateTime startTime;
        public Point startPos;

        /**
         * The DateTime, Point and Rect objects are created, and the numbers copied, only when
         * valid is true. Otherwise every public field keeps its default (null, 0 or 0.0f) and
         * mValid stays false. Example: valid false with any coordinates gives startPos null and
         * length 0, and getTrackInfo then returns null.
         */
        private TrackInfo(boolean valid, int startPointX, int startPointY, int endPointX, int endPointY, int boundingBoxLeft, int boundingBoxTop, int boundingBoxRight, int boundingBoxBottom, int length, float maxSpeed, short startTimeYear, short startTimeMonth, short startTimeDay, short startTimeHour, short startTimeMinute, short startTimeSecond, short endTimeYear, short endTimeMonth, short endTimeDay, short endTimeHour, short endTimeMinute, short endTimeSecond) {
            this.mValid = valid;
            if (valid) {
                this.startTime = new DateTime(startTimeYear, startTimeMonth, startTimeDay, startTimeHour, startTimeMinute, startTimeSecond);
                this.endTime = new DateTime(endTimeYear, endTimeMonth, endTimeDay, endTimeHour, endTimeMinute, endTimeSecond);
                this.startPos = new Point(startPointX, startPointY);
                this.endPos = new Point(endPointX, endPointY);
                this.boundingBox = new Rect(boundingBoxLeft, boundingBoxTop, boundingBoxRight, boundingBoxBottom);
                this.length = length;
                this.maxSpeed = maxSpeed;
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("TrackInfo [startTime=");
            sb.append(this.startTime);
            sb.append(", endTime=");
            sb.append(this.endTime);
            sb.append(", startPos=");
            sb.append(this.startPos);
            sb.append(", endPos=");
            sb.append(this.endPos);
            sb.append(", boundingBox=");
            sb.append(this.boundingBox);
            sb.append(", length=");
            sb.append(this.length);
            sb.append(", maxSpeed=");
            sb.append(this.maxSpeed);
            sb.append("]");
            return sb.toString();
        }
    }
}
