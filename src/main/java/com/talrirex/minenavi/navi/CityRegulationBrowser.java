package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * Wraps a native regulation browser. mHandle is the object passed in, and mDelegateHandle is what
 * nativeInit returns. Both are handed to nativeRelease together.
 */
public class CityRegulationBrowser {
    private static final String TAG = "[CityRegulationBrowser]";

    /**
     * These are the values accepted by setFilterType. They reach the native side unchanged, 1
     * through 5.
     */
    public static class FilterType {
        public static final int localSmallPassengerCar = 1;
        public static final int nonLocalSmallPassengerCar = 2;
        public static final int localTruck = 3;
        public static final int nonLocalTruck = 4;
        public static final int allSmallPassengerCar = 5;
    }

    public interface Listener {
        void onRegulationRefreshed();
        void onRegulationRefreshFailed();
    }

    /**
     * mInternalListener is a field initializer, so it is already set when nativeInit runs. The
     * native side always holds that forwarder, never the caller's listener.
     */
    public CityRegulationBrowser(long handle) {
        mHandle = handle;
        mDelegateHandle = nativeInit(mHandle, mInternalListener);
    }

    /**
     * Get adminCode for current city.
     * @return Adminstrative code of current city.
     */
    private int getAdminCode() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getAdminCode]");
        }
        return nativeGetAdminCode(mHandle);
    }

    /**
     * Get name for current city.
     * @return Name of current city.
     */
    public String getCityName() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getCityName]");
        }
        return nativeGetCityName(mHandle);
    }

    /**
     * Get regulation number in current city.
     * @return Number of available road restrictions for current city.
     */
    public int getRegulationNum() {
        int num = nativeGetRegulationNum(mHandle);
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getRegulationNum] " + num);
        }
        return num;
    }

    /**
     * Get regulation messages by index.
     * @param restrictionindex Index of road restriction, start with 0.
     * @return Object of {@link RegulationRestriction}.
     */
    public RegulationRestriction getRegulationRestrictionByIndex(
            int restrictionindex) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getRegulationRetriction] index is " + restrictionindex);
        }
        // The index starts at 0; use getRegulationNum() for the count.
        return nativeGetRegulationRestrictionByIndex(mHandle, restrictionindex);
    }

    /**
     * Refresh regulation data.
     */
    public void refresh() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[refresh]");
        }
        nativeRefresh(mHandle);
    }

    /**
     * @fn   release
     * @brief   Release this browser object and it's native(C++) memory resource.
     */
    public void release() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[release]");
        }
        // Zeroing both handles turns a second release into a no-op instead of a second
        // nativeRelease.
        if (mHandle != 0) {
            nativeRelease(mHandle, mDelegateHandle);
            mHandle = 0; // Don't forget to set the Object pointer to zero.
            mDelegateHandle = 0;
        }
    }

    /**
     * Set filter type
     * @param filterType filter type, value refer to {@link FilterType} 1~5.
     */
    public void setFilterType(int filterType){
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setFilterType] type is " + filterType);
        }
        nativeSetFilterType(mHandle, mDelegateHandle, filterType);
    }

    /**
     * Only the latest listener receives callbacks. Passing null silences them without touching the
     * native registration.
     */
    public void setListener(Listener listener) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[refresh]");
        }
        mListener = listener;
    }

    /*-****************************************************************************
     * PRIVATE DEFINITION                                                       *
     ******************************************************************************/
    private long mDelegateHandle = 0;
    private long mHandle = 0; // The handle for native(C++) memory resource.
    private Listener mListener = null;
    /**
     * Forwards each native callback to whatever mListener holds at call time, so setListener works
     * no matter when it is called.
     */
    private Listener mInternalListener = new Listener() {
        @Override
        public void onRegulationRefreshed() {
            if(mListener != null) {
                mListener.onRegulationRefreshed();
            }
        }

        @Override
        public void onRegulationRefreshFailed() {
            if(mListener != null) {
                mListener.onRegulationRefreshFailed();
            }
        }
    };

    private static native long nativeInit(long handle, Listener listener);

    /**
     * @param handle
     * @return Adminstrative code for current city.
     */
    private static native int nativeGetAdminCode(long handle);

    /**
     * @param handle
     * @return Current city name.
     */
    private static native String nativeGetCityName(long handle);

    /**
     * @param handle
     * @return Number of available road restrictions for current city.
     */
    private static native int nativeGetRegulationNum(long handle);

    /**
     * @param handle
     * @param restrictionIndex
     * @return {@link RegulationRestriction}
     */
    private static native RegulationRestriction
    nativeGetRegulationRestrictionByIndex(long handle, int restrictionIndex);

    /**
     * Request refresh for available road restrictions data.
     * @param handle
     */
    private static native void nativeRefresh(long handle);

    private static native void nativeRelease(long handle, long delegateHandle);

    /**
     * @param filterType filterType
     */
    private static native void nativeSetFilterType(long handle, long delegateHandle, int filterType);
}
