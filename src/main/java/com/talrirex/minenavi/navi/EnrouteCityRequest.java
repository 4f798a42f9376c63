package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Class for enroute city request
 */
class EnrouteCityRequest {
    private static final String TAG = "[EnrouteCityRequest]";

    /**
     * Values for setExpectedStateLevel, from coarsest (country, 0) to finest (district, 3).
     */
    public static class StateLevel {
        public static final int country   = 0;
        public static final int province  = 1;
        public static final int city      = 2;
        public static final int district  = 3;
    }


    public interface EnrouteCityRequestEventListener {
        /**
         * onEnrouteCityRequestEvent
         * @param type type
         * @param src src
         */
        void onEnrouteCityRequestEvent(int type, Object src);
    }

    public static class Event {
        public static final int none                     = 0;

        /**
         * It's started when enrotueCityRequest is just launched and ready to query data.
         * object = nil
         */
        public static final int queryStarted             = 1;

        /**
         * It's cancelled through stop interface.
         * object = nil
         */
        public static final int queryCancelled           = 2;

        /**
         * It's failed to query data from server or it can't parse response data well.
         * object = nil
         */
        public static final int queryFailed              = 3;

        /**
         * It's successfully completed to query data from server and parse response correctly.
         * object = nil
         */
        public static final int succeeded                = 4;
    }

    private long mHandle = 0;
    List<EnrouteCityRequestEventListener> mListeners = new ArrayList<EnrouteCityRequestEventListener>();
    /**
     * As a field initializer, this exists before the constructor passes it to nativeAlloc. Native
     * holds this forwarder, so listeners added later still receive events.
     */
    EnrouteCityRequestEventListener mEnrouteCityRequestEventListener = new EnrouteCityRequestEventListener() {
        @Override
        public void onEnrouteCityRequestEvent(int type, Object src) {
            // Listeners run in the order added. Changing mListeners from inside a callback makes
            // this for-each throw ConcurrentModificationException.
            for(EnrouteCityRequestEventListener listener : mListeners) {
                listener.onEnrouteCityRequestEvent(type, src);
            }
        }
    };

    public EnrouteCityRequest(RouteBase route) {
        // route must be non-null; allocation takes its native route via getRouteBase().
        mHandle = nativeAlloc(route.getRouteBase(), mEnrouteCityRequestEventListener);
    }

    /**
     * Add event listener
     * @param listener listener
     */
    public void addListener(EnrouteCityRequestEventListener listener) {
        mListeners.add(listener);
    }

    /**
     * Finalize operation. It will be called before GC release.
     * @throws Throwable throwable
     */
    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * Get expected state level
     * @return state level
     */
    public int getExpectedStateLevel() {
        // A released request reports 0, the same value as StateLevel.country, so 0 alone does not
        // prove the handle is live.
        int level = 0;
        if (mHandle != 0) {
            level = nativeGetExpectedStateLevel(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getExpectedStateLevel] Uninitialized!");
            }
        }

        return level;
    }

    /**
     * Get from city info. The city info is constructed by EnrouteCityItem
     * @return XML format city info
     */
    public String getFromCity() {

        if (mHandle != 0) {
            return nativeGetFromCity(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getFromCity] Uninitialized!");
            }
        }

        // null signals a released request.
        return null;
    }

    /**
     * Get request handle
     * @return handle
     */
    public long getRequestHandle() {
        // There is no handle check here. After release this returns 0, which
        // EnrouteCityFetcher.startRequest passes on unchanged.
        return mHandle;
    }

    /**
     * Get to city info. The city info is constructed by EnrouteCityItem.
     * @return XML format city info
     */
    public String getToCity() {

        if (mHandle != 0) {
            return nativeGetToCity(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getToCity] Uninitialized!");
            }
        }

        return null;
    }

    /**
     * Release request
     */
    public void release() {

        if (mHandle != 0) {
            // The handle is cleared before nativeRelease, so a repeated call, including the one
            // from finalize, never frees it twice.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[release] Uninitialized!");
            }
        }
    }

    /**
     * Remove event listener
     * @param listener listener
     */
    public void removeListener(EnrouteCityRequestEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * set expected state level
     * @param stateLevel state level
     */
    public void setExpectedStateLevel(int stateLevel) {

        if (mHandle != 0) {
            nativeSetExpectedStateLevel(mHandle, stateLevel);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setExpectedStateLevel] Uninitialized!");
            }
        }
    }

    private static native long nativeAlloc(long inRouteBase, EnrouteCityRequestEventListener inListener);

    private static native int nativeGetExpectedStateLevel(long handle);

    private static native String nativeGetFromCity(long handle);

    private static native String nativeGetToCity(long handle);

    private static native void nativeRelease(long handle);

    private static native void nativeSetExpectedStateLevel(long handle, int stateLevel);
}
