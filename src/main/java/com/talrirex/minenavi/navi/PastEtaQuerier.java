/*
 * Wraps a native past-ETA query object identified by a long handle. The constructor creates it
 * and, if the handle is non-zero, registers one inner listener that forwards success and failure
 * callbacks to every registered listener. Every setter, getter and request method first checks the
 * handle. When it is zero, because creation failed or release already ran, the method only logs
 * under DEBUG and returns null or 0 where a value is expected. release clears the handle before
 * freeing the native object, and finalize calls release as a fallback.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

class PastEtaQuerier {
    private static final String TAG = "[PastEtaQuerier]";

    /**
     * Each method that reaches native code tests this before use.
     */
    private long mHandle = 0; // assign to an invalid value
    /**
     * Declared before mListeners, but it reads that field only when a callback runs, by which time
     * field initialization has finished.
     */
    private Listener mInnerListener = new Listener() {
        @Override
        public void onPastEtaQuerySucceeded(long reqId, int[] timeEachDay) {
            // Iterates the list directly, with no snapshot, passing the request id and per-day
            // array through unchanged.
            for(Listener item : mListeners) {
                item.onPastEtaQuerySucceeded(reqId, timeEachDay);
            }
        }

        @Override
        public void onPastEtaQueryFailed(int status, String msg) {
            for(Listener item : mListeners) {
                item.onPastEtaQueryFailed(status, msg);
            }
        }
    };
    private ArrayList<Listener> mListeners = new ArrayList<Listener>();

    public PastEtaQuerier() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[init] PastEtaQuerier constructor");
        }

        // If creation fails, the callback is never registered and the object stays inert: getters
        // return their defaults and other calls only log.
        mHandle = nativeCreate();
        if (mHandle !=  0) {
            nativeSetCallback(mHandle, mInnerListener);
        }
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void cancelRequest() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[cancelRequest]");
            }
            nativeCancelRequest(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cancelRequest] Handle is null");
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    public String getBaseUrl() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getBaseUrl]");

            }
            return nativeGetBaseUrl(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBaseUrl] Handle is null");
            }
        }
        // Reached only when the handle is zero, so callers must handle null here.
        return null;
    }

    public int getDayCount() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getDayCount]");

            }
            return nativeGetDayCount(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getDayCount] Handle is null");
            }
        }

        // Zero doubles as the no-handle answer, so it cannot be told apart from a native value of
        // zero.
        return 0;
    }

    public int getInterval() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getInterval]");
            }
            return nativeGetInterval(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getInterval] Handle is null");
            }
        }

        // Same zero-handle default as getDayCount.
        return 0;
    }

    public void release() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[release] -> handle = " + mHandle);
            }
            // Copying and clearing the handle first means a repeated call sees zero and skips
            // nativeRelease, for instance one from finalize.
            long h = mHandle;
            mHandle = 0;
            nativeRelease(h);
        }
    }

    public void setBaseUrl(String baseUrl) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setBaseUrl] interval is " + baseUrl);
            }
            nativeSetBaseUrl(mHandle, baseUrl);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBaseUrl] Handle is null");
            }
        }
    }

    public void setDayCount(int count) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setDayCount] count is " + count);
            }
            nativeSetDayCount(mHandle, count);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDayCount] Handle is null");
            }
        }
    }

    public void setInterval(int interval) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setInterval] interval is " + interval);
            }
            nativeSetInterval(mHandle, interval);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setInterval] Handle is null");
            }
        }

    }

    public void startRequest(RouteBase routeBase) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[startRequest]");
            }
            // Passes the native pointer of the given RouteBase. A null routeBase throws here only
            // when the handle is non-zero, since the zero-handle path never dereferences it.
            nativeStartRequest(mHandle, routeBase.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRequest] Handle is null");
            }
        }

    }

    private static native void nativeCancelRequest(long handle);
    private static native long nativeCreate();
    private static native String nativeGetBaseUrl(long handle);
    private static native int nativeGetDayCount(long handle);
    private static native int nativeGetInterval(long handle);
    private static native void nativeRelease(long handle);
    private static native void nativeSetBaseUrl(long handle, String baseUrl);
    private static native void nativeSetCallback(long handle, Listener listener);
    private static native void nativeSetDayCount(long handle, int count);
    private static native void nativeSetInterval(long handle, int interval);
    private static native void nativeStartRequest(long handle, long routeBase);

    public interface Listener {
        void onPastEtaQuerySucceeded(long reqId, int[] timeEachDay);
        void onPastEtaQueryFailed(int status, String msg);
    }

    /**
     * Status values fall into two groups, 1 to 7 and 101 to 104, with Succ as 0.
     */
    public static class StatusCode
    {
        public static final int generalError = 102;
        public static final int trasportationTypeNotSupported = 101;
        public static final int noResponse = 103;
        public static final int responseDataError = 104;
        public static int Succ = 0;
        public static final int paramFormatError    = 1;
        public static final int intervalNotSupported    = 2;
        public static final int countNotSupported   = 3;
        public static final int postDataFormatError = 4;
        public static final int routingDataNotSupported = 5;
        public static final int routeLengthLimitExceeded    = 6;
        public static final int internalError   = 7;
    }

}
