/*
 * Wraps a native polyline decoder that is known only by a long handle. The constructor allocates
 * the handle. decodeCString passes a string to the decoder, getPoints reads a point array from the
 * same handle, and decodeSinglePoint returns one point directly. Each public method checks the
 * handle first. When it is 0, the method only logs in debug builds and returns null where a result
 * is expected. release clears the field before the native free, so later calls find 0.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * 折线解码器
 */

class PolylineDecoder {
    private static final String TAG = "PolylineDecoder";

    /** 折线解码器native句柄*/
    private long mHandle = 0;

    /**
     * If nativeCreate returns 0, every later call does nothing beyond debug logging.
     */
    public PolylineDecoder() {
        mHandle = nativeCreate();
    }

    /**
     * 对输入的字符串进行解码
     * @param str 输入字符串
     */
    public void decodeCString(String str) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[decodeCString] -> str  = " + str);
            }
            // Calls the private native overload of the same name, which differs by taking the
            // handle first.
            decodeCString(mHandle, str);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[decodeCString] handle is null ");
        }
    }

    /**
     * 对输入的字符串进行解码
     * @param str 输入字符串
     * @return 解码后的点坐标
     */
    public Point decodeSinglePoint(String str) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[decodeSinglePoint] -> str  = " + str);
            }
            return nativeDecodeSinglePoint(mHandle, str);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[decodeSinglePoint] handle is null ");
        }
        return null;
    }

    /**
     * 获取解码的点坐标
     * @return 解码点坐标
     */
    public Point[] getPoints() {
        if (mHandle != 0) {
            return nativeGetPoints(mHandle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[getPoints] handle is null ");
        }
        return null;
    }

    /**
     * 释放解码器
     */
    public void release() {
        if (mHandle != 0) {
            // The handle is copied and cleared before nativeRelease, so a second release or the
            // finalizer sees 0 and skips the free.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[release] handle is null ");
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Runs after super.finalize; if release already ran, this only logs.
        release();
    }

    private native long nativeCreate();
    private native Point nativeDecodeSinglePoint(long handle, String str);
    private native void decodeCString(long handle, String str);
    private native Point[] nativeGetPoints(long handle);
    private native void nativeRelease(long handle);
}
