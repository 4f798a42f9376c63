/*
 * Wraps a native compass layer that draws a compass image with a centre dot, a real-time driving
 * direction and a direction hinted by the route. The constructor creates the native object and
 * hands its handle to Overlay, and every accessor then works through the inherited mHandle. Each
 * getter and setter first checks that the handle is non-zero, then makes exactly one native call
 * while holding the shared NativeEnv.SyncObject lock. When the handle is zero, getters return 0
 * and setters drop the value; the only other effect is a log line in debug builds.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 指南针图层，可设置实时行驶方向与路线暗示方向
 */
public class CompassOverlay extends Overlay {

    /**
     * Prefix for every log line written by this class, so compass overlay messages can be filtered
     * together.
     */
    private static final String TAG = "[CompassOverlay]";

    /**
     * CompassOverlay 的构造方法
     *
     * @param compassImage 指南针背景图片路径
     * @param compassDotRadius 指南针中心点的半径
     */
    public CompassOverlay(String compassImage, float compassDotRadius) {
        // nativeCreate is static, so it can run as the super() argument before this object exists;
        // the handle it returns goes straight to Overlay, and a zero handle makes every later call
        // here a no-op.
        super(nativeCreate(compassImage, compassDotRadius));
        if (MineNaviConfig.DEBUG) {
            // Logs the creation arguments in debug builds only, even if the native object could
            // not be created.
            Logger.i(2, TAG, "[nativeCreate] -> path = "
                    + compassImage + "; radius = " + compassDotRadius);
        }
    }

    /**
     * 获取中心点的颜色
     *
     * @return 中心点的颜色
     */
    public int getDotColor() {
        // Stays 0 when there is no native object, so a result of 0 cannot by itself tell a missing
        // object from a colour value of 0.
        int color = 0;
        if (mHandle != 0) {
            // Native calls from every class that locks NativeEnv.SyncObject are serialized, so
            // this read cannot interleave with another thread's native call that holds the same
            // lock.
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetDotColor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getColor] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getColor] -> color = " + color);
        }
        return color;
    }

    /**
     * 获取中心点的半径
     *
     * @return 中心点的半径
     */
    public float getDotRadius() {
        // Fallback radius of 0 is returned unchanged when the handle is zero.
        float dotRadius = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                dotRadius = nativeGetDotRadius(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getDotRadius] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getDotRadius] -> dotRadius = " + dotRadius);
        }
        return dotRadius;
    }

    /**
     * 获取实时行驶方向
     *
     * @return 实时行驶方向
     */
    public float getFacingDirection() {
        // The direction is read back from native state, so it reflects the last setFacingDirection
        // that reached a live handle.
        float dir = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                dir = nativeGetFacingDirection(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getFacingDirection] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getFacingDirection] -> direction = " + dir);
        }
        return dir;
    }

    /**
     * 获取方向指示线的线宽
     *
     * @return 方向指示线的线宽
     */
    public float getLineWidth() {
        // Same zero-handle fallback as the other getters: 0 is returned and only logged in debug
        // builds.
        float width = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetLineWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getLineWidth] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getLineWidth] -> lineWidth = " + width);
        }
        return width;
    }

    /**
     * 获取指南针图片的缩放因子
     *
     * @return 指南针图片的缩放因子
     */
    public float getScaleFactor() {
        // A 0 result may mean either a missing native object or a scale factor that really is 0.
        float scaleFactor = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                scaleFactor = nativeGetScaleFactor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getScaleFactor] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getScaleFactor] -> scaleFactor = " + scaleFactor);
        }
        return scaleFactor;
    }

    /**
     * 获取路线暗示方向
     *
     * @return 路线暗示方向
     */
    public float getTargetDirection() {
        // The route-hinted direction is kept separately from the facing direction, so each can be
        // read and set on its own.
        float direction = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                direction = nativeGetTargetDirection(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTargetDirection] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getTargetDirection] -> direction = " + direction);
        }
        return direction;
    }

    /**
     * 设置中心点的颜色
     *
     * @param color 中心点的颜色
     */
    public void setDotColor(int color) {
        // The requested value is logged before the handle check, so the log shows it even when the
        // call is then dropped.
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setColor] -> color = " + color);
        }
        // No Java-side copy is kept: with a zero handle the colour is lost, and a later
        // getDotColor still returns 0.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetDotColor(mHandle, color);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setColor] Native Object is NULL");
            }
        }
    }

    /**
     * 设置中心点的半径
     *
     * @param dotRadius 中心点的半径
     */
    public void setDotRadius(float dotRadius) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setDotRadius] -> dotRadius = " + dotRadius);
        }
        // Same pattern as every setter: write through under the shared lock, or discard when there
        // is no native object.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetDotRadius(mHandle, dotRadius);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDotRadius] Native Object is NULL");
            }
        }
    }

    /**
     * 设置实时行驶方向
     *
     * @param direction 实时行驶方向
     */
    public void setFacingDirection(float direction) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setFacingDirection] -> direction = " + direction);
        }
        // The facing direction is passed as given; no range check or wrapping happens on the Java
        // side.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetFacingDirection(mHandle, direction);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setFacingDirection] Native Object is NULL");
            }
        }
    }

    /**
     * 设置方向指示线的线宽
     *
     * @param lineWidth 方向指示线的线宽
     */
    public void setLineWidth(float lineWidth) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setLineWidth] -> width = " + lineWidth);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetLineWidth(mHandle, lineWidth);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setLineWidth] Native Object is NULL");
            }
        }
    }

    /**
     * 设置指南针图片的缩放因子
     *
     * @param scaleFactor 缩放因子
     */
    public void setScaleFactor(float scaleFactor) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setScaleFactor] -> factor = " + scaleFactor);
        }
        // The scale factor goes to native code unchecked, so zero or negative values reach it
        // unchanged.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetScaleFactor(mHandle, scaleFactor);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setScaleFactor] Native Object is NULL");
            }
        }
    }

    /**
     * 设置路线暗示方向
     *
     * @param direction 路线暗示方向
     */
    public void setTargetDirection(float direction) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setTargetDirection] -> direction = " + direction);
        }
        // Updates only the route-hinted direction; the facing direction set through
        // setFacingDirection is left as it is.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetTargetDirection(mHandle, direction);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTargetDirection] Native Object is NULL");
            }
        }
    }

    /**
     * The native methods are static and take the handle explicitly, so the Java object itself
     * never crosses into native code apart from the values passed.
     */
    private static native long nativeCreate(String compassImage, float compassDotRadius);
    private static native int nativeGetDotColor(long handle);
    private static native float nativeGetDotRadius(long handle);
    private static native float nativeGetFacingDirection(long handle);
    private static native float nativeGetLineWidth(long handle);
    private static native float nativeGetScaleFactor(long handle);
    private static native float nativeGetTargetDirection(long handle);
    private static native void nativeSetDotColor(long handle, int color);
    private static native void nativeSetDotRadius(long handle, float dotRadius);
    private static native void nativeSetFacingDirection(long handle, float facingDirection);
    private static native void nativeSetLineWidth(long handle, float lineWidth);
    private static native void nativeSetScaleFactor(long handle, float scaleFactor);
    private static native void nativeSetTargetDirection(long handle, float targetDirection);
}
