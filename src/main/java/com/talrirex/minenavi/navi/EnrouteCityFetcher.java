/*
 * Owns one native fetcher for en-route city data: the constructor allocates it, setBaseUrl
 * configures it, startRequest runs it with a request's native handle, and release or finalize
 * frees it. Every method checks mHandle first, so after release the calls only log in debug builds
 * and getBaseUrl returns null.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * Class for download enroute city data.
 */
class EnrouteCityFetcher {
    private static final String TAG = "[EnrouteCityFetcher]";

    private long mHandle = 0;

    public EnrouteCityFetcher() {
        mHandle = nativeAlloc();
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
     * Get base url
     * @return base url
     */
    public String getBaseUrl() {

        if (mHandle != 0) {
            return nativeGetBaseUrl(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBaseUrl] Uninitialized!");
            }
        }

        return null;
    }

    /**
     * Release fetcher.
     */
    public void release() {

        if (mHandle != 0) {
            // The field is zeroed before the native release, so a later call, such as finalize
            // after an explicit release, sees 0 and skips nativeRelease instead of releasing the
            // same handle twice.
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
     * Set base url
     * @param baseUrl base url
     */
    public void setBaseUrl(String baseUrl) {

        if (mHandle != 0) {
            nativeSetBaseUrl(mHandle, baseUrl);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBaseUrl] Uninitialized!");
            }
        }
    }

    /**
     * Start request
     * @param request request
     */
    public void startRequest(EnrouteCityRequest request) {

        if (mHandle != 0) {
            // request must be non-null; its handle is passed on as it stands, so a request that
            // has already been released supplies 0.
            nativeStartRequest(mHandle, request.getRequestHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRequest] Uninitialized!");
            }
        }
    }


    private static native long nativeAlloc();

    private static native String nativeGetBaseUrl(long handle);

    private static native void nativeRelease(long handle);

    private static native void nativeSetBaseUrl(long handle, String baseUrl);

    private static native void nativeStartRequest(long handle, long requestHandle);
}
