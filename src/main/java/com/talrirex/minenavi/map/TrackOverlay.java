/*
 * Polyline layer whose outline colour and width live in a native object reached through the handle
 * kept by Overlay. Each getter and setter checks the handle first, then makes the native call
 * while holding NativeEnv.SyncObject, so the call is serialised with any other code that locks
 * that object. With a zero handle a getter returns 0 and a setter does nothing; the error is
 * logged only in debug builds.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 折线图层
 */
@Deprecated
class TrackOverlay extends Overlay {

    private static final String TAG = "[TrackOverlay]";

    /**
     * Wraps an existing native pointer and, unlike the public constructor, does not set mCreated.
     */
    private TrackOverlay(long nativePtr) {
        super(nativePtr);
    }

    /**
     * Creates the native layer from the given path and marks it as created by this object.
     */
    public TrackOverlay(String resId) {
        super(nativeCreate(resId));
        mCreated = true;
    }

    /**
     * 获取折线轮廓颜色
     *
     * @return 折线轮廓颜色
     */
    public int getOutlineColor() {
        // Stays 0 when there is no native object, so 0 is what the caller gets in that case.
        int ret = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                ret = nativeGetOutlineColor(mHandle);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getOutlineColor] Native Object is NULL");
        }
        // Logged in debug builds whether or not the native call ran, so a logged 0 can mean a
        // missing native object.
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getOutlineColor] -> color = " + ret);
        }
        return ret;
    }

    /**
     * 获取线宽
     *
     * @return 线宽
     */
    public float getWidth() {
        // Same pattern as getOutlineColor: 0 is returned when the handle is 0.
        float ret = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                ret = nativeGetWidth(mHandle);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getWidth] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getWidth] -> width = " + ret);
        }
        return ret;
    }

    /**
     * 设置折线轮廓颜色
     *
     * @param color 颜色
     */
    public void setOutlineColor(int color) {
        // The value is logged before the handle check, so it shows up in the log even when it
        // cannot be applied.
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setOutlineColor] -> color = " + color);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetOutlineColor(mHandle, color);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setOutlineColor] Native Object is NULL");
        }
    }

    /**
     * 设置折线线宽
     *
     * @param width 线宽
     */
    public void setWidth(float width) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setWidth] -> width = " + width);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetWidth(mHandle, width);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setWidth] Native Object is NULL");
        }
    }

    private static native long nativeCreate(String path);
    private static native int nativeGetOutlineColor(long nativeSelf);
    private static native float nativeGetWidth(long nativeSelf);
    private static native void nativeSetOutlineColor(long nativeSelf, int color);
    private static native void nativeSetWidth(long nativeSelf, float width);
}
