/*
 * Wraps a map circle overlay whose drawing state lives in a native object, reached through the
 * long handle `mHandle` inherited from Overlay. The public constructors build that object from
 * either a screen point with a pixel radius or an NDS point with a radius in meters, converted to
 * NDS length first. Each getter and setter checks that the handle is non-zero, holds the
 * `NativeEnv.SyncObject` lock for the native call, and logs when `MineNaviConfig.DEBUG` is on.
 * With a zero handle, getters return fixed defaults and setters do nothing. The draw style is also
 * cached in Java and is only sent to native code when it changes.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.MineNaviUtil;

/**
 * 圆覆盖物
 * 圆是地图上标记区域信息的元素。
 * 只有圆加载成功后，才可以获取到相关信息。
 */
public class Circle extends Overlay{
    /**
     * 圆覆盖物绘制样式
     */
    public class Style {

        /**
         * 仅显示区域
         */
        public final static int areaOnly = 0x01;

        /**
         * 仅显示边框
         */
        public final static int borderOnly = 0x02;

        /**
         * 区域和边框都显示
         */
        public final static int both = 0x03;

    }

    /**
     * Prefix for every log line written by this class.
     */
    private final static String TAG = "[Circle]";

    /**
     * Java-side copy of the draw style. `getStyle` reads only this field, so the value reported is
     * whatever `setStyle` or a constructor last stored here, not a value queried from native code.
     */
    private int mStyle;

    /**
     * 构架函数
     * @param point 圆心的屏幕坐标
     * @param radiusInPixel 圆半径(单位：pixel)
     *
     * 用屏幕坐标和半径生成一个圆
     */
    public Circle(Point point, float radiusInPixel) {
        // The false flag tells native code that x, y and the radius are screen pixels.
        // `nativeCreate` is static so it can run before the superclass constructor receives the
        // handle.
        super(nativeCreate(point.x, point.y, radiusInPixel,  false));
        setLayer(0);
        mCreated = true;
        mStyle = Style.both;
    }

    /**
     * 构架函数
     * @param center 圆心的NDS坐标
     * @param radiusInMeter 圆半径(单位：米)
     *
     * 用NDS坐标和半径生成一个圆
     */
    public Circle(NdsPoint center, float radiusInMeter) {
        // The radius is converted from meters to NDS length before it is passed on. The true flag
        // marks the centre and radius as NDS values.
        super(nativeCreate(center.x, center.y, MineNaviUtil.len2NdsLen(radiusInMeter), true));
        setLayer(0);
        mCreated = true;
        mStyle = Style.both;
    }

    /**
     * Adopts an existing native handle without creating a new object. `mStyle` is not assigned
     * here, so it keeps the int default 0, which is none of the `Style` values, until `setStyle`
     * stores one.
     */
    private Circle(long handle) {
        super(handle);
    }

    /**
     * 获取圆的边框颜色
     * @return 圆的边框颜色RGBA值
     */
    public int getBorderColor() {
        // 0 is returned unchanged when there is no native object.
        int color = 0;
        if (mHandle != 0) {
            // Every native call on the handle is made under this shared lock, which serialises it
            // with other code that locks `NativeEnv.SyncObject`.
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetBorderColor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBorderColor] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getBorderColor] -> color = " + color);
        }
        return color;
    }

    /**
     * 获取圆的边框样式
     * @return 虚线或实线
     */
    public int getBorderStyle() {
        // 12 is the value returned when the handle is zero. Otherwise the native result replaces
        // it.
        int style = 12;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                style = nativeGetBorderStyle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBorderStyle] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderStyle] -> style = " + style);
        }
        return style;
    }

    /**
     * 圆的边框宽度
     * @return 圆的边框宽度(单位：pixel)
     */
    public float getBorderWidth() {
        float width = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetBorderWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBorderWidth] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getBorderWidth] -> width = " + width);
        }
        return width;
    }

    /**
     * 圆心的屏幕坐标
     * @return 屏幕坐标
     */
    public Point getCenter() {
        // Stays null when there is no native object, so callers must handle a null centre.
        Point center = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The native call returns a plain Object. The false flag asks for screen
                // coordinates, and the cast assumes native code returns a Point for that flag.
                center = (Point) nativeGetCenter(mHandle, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCenter] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getCenter] -> center is " + center);
        }
        return center;
    }

    /**
     * 圆心的NDS坐标
     * @return NDS坐标
     */
    public NdsPoint getCenterNds() {
        NdsPoint center = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // Same native call as `getCenter`, but the true flag asks for NDS coordinates, so
                // the result is cast to NdsPoint.
                center = (NdsPoint) nativeGetCenter(mHandle, true);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCenterNds] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getCenterNds] -> center is " + center);
        }
        return center;
    }

    /**
     * 圆的半径
     * @return 圆的半径(单位：pixel)
     */
    public float getRadius() {
        float radius = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The false flag asks for the radius in pixels, while `getRadiusNds` passes true
                // to get the NDS length.
                radius = nativeGetRadius(mHandle, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRadius] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getRadius] -> radius = " + radius);
        }
        return radius;
    }

    /**
     * 圆的半径
     * @return 圆的半径(NDS长度)
     */
    public float getRadiusNds() {
        float radius = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                radius = nativeGetRadius(mHandle, true);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRadiusNds] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getRadiusNds] -> radius = " + radius);
        }
        return radius;
    }

    /**
     * No handle check is made because only the cached field is read, so this works even when the
     * native object is missing.
     */
    public int getStyle() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getStyle] -> style = " + mStyle);
        }
        return mStyle;
    }

    /**
     * 设置圆的边框颜色
     * @param color 圆的边框颜色，RGBA值
     */
    public void setBorderColor(int color) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderColor] -> color = " + color);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderColor(mHandle, color);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderColor] Native Object is NULL");
            }
        }
    }

    /**
     * 设置圆的边框样式
     * @param dotStyle 虚线或实线
     */
    public void setBorderStyle(int dotStyle) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderStyle] -> style = " + dotStyle);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderStyle(mHandle, dotStyle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderStyle] Native Object is NULL");
            }
        }
    }

    /**
     * 设置圆的边框宽度
     * @param widthInPixel 圆的边框宽度(单位：pixel)
     */
    public void setBorderWidth(float widthInPixel) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderWidth] -> widthInPixel = " + widthInPixel);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderWidth(mHandle, widthInPixel);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
            }
        }
    }

    /**
     * 设置圆心的屏幕坐标
     * @param center 屏幕坐标
     */
    public void setCenter(Point center) {
        if (MineNaviConfig.DEBUG) {
            // `center` must not be null. It is dereferenced here when debug logging is on, and
            // again below when the handle is non-zero.
            Logger.i(2, TAG, "[setCenter] -> center is " + center.toString());
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // Only the x and y of the Point are copied to native code. The false flag marks
                // them as screen coordinates.
                nativeSetCenter(mHandle, center.x, center.y, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCenter] Native Object is NULL");
            }
        }
    }

    /**
     * 设置圆心的NDS坐标
     * @param center NDS坐标
     */
    public void setCenterNds(NdsPoint center) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setCenterNds] -> center is " + center.toString());
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // Same native setter as `setCenter`, with the true flag marking x and y as NDS
                // coordinates.
                nativeSetCenter(mHandle, center.x, center.y, true);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCenterNds] Native Object is NULL");
            }
        }
    }

    /**
     * 设置圆的半径(指定pixel)
     * @param radiusInPixel 圆的半径(单位：pixel)
     */
    public void setRadius(float radiusInPixel) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setRadius] -> radius = " + radiusInPixel);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetRadius(mHandle, radiusInPixel, false);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRadius] Native Object is NULL");
            }
        }
    }

    /**
     * 设置圆的半径(指定NDS长度)
     * @param ndsRadius 圆的半径(NDS长度)
     */
    public void setRadiusNds(float ndsRadius) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setRadiusNds] -> ndsRadius = " + ndsRadius);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The value is passed as an NDS length without the meter conversion the NDS
                // constructor applies.
                nativeSetRadius(mHandle, ndsRadius, true);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRadiusNds] Native Object is NULL");
            }
        }
    }

    public void setStyle(int style) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setStyle] -> style = " + style);
        }
        if (mHandle != 0) {
            // Skips the native call when the style is unchanged. For example, with `mStyle` at
            // `both` (3), `setStyle(3)` does nothing, while `setStyle(Style.areaOnly)` sends 1 and
            // caches 1.
            if (style != mStyle) {
                synchronized (NativeEnv.SyncObject) {
                    nativeSetStyle(mHandle, style);
                }
                // The cache is updated only after the native call, and never when the handle is
                // zero, so `mStyle` tracks what was actually sent.
                mStyle = style;
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setStyle] Native Object is NULL");
            }
        }
    }

    /**
     * Each accessor that takes `ndsType` uses true to mean NDS coordinates and lengths, and false
     * to mean screen pixels.
     */
    private native static long nativeCreate(int x, int y, float radius, boolean ndsType);
    private native static int nativeGetBorderColor(long handle);
    private native static int nativeGetBorderStyle(long handle);
    private native static float nativeGetBorderWidth(long handle);
    private native static Object nativeGetCenter(long handle, boolean ndsType);
    private native static float nativeGetRadius(long handle, boolean ndsType);
    private native static void nativeSetBorderColor(long handle, int color);
    private native static void nativeSetBorderStyle(long handle, int dotStyle);
    private native static void nativeSetBorderWidth(long handle, float width);
    private native static void nativeSetCenter(long handle, int x, int y, boolean ndsType);
    private native static void nativeSetRadius(long handle, float radius, boolean ndsType);
    private native static void nativeSetStyle(long handle, int style);
}
