/*
 * Builds a native navigation-arrow overlay and forwards its styling to that overlay through the
 * stored handle. The overlay is created either from an ArrowInfo, whose getPoints() value and
 * getPointNumber() count go straight to native code, or from a Point array that create splits into
 * parallel x and y int arrays. Every setter and getter first checks that mHandle is non-zero. If
 * it is zero, the call does nothing except log in debug builds, and the getters return 0.0f. The
 * width, height and border-toggle calls hold NativeEnv.SyncObject, while the side-colour,
 * border-width and border-colour setters call native code without taking it.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.navi.ArrowInfo;

/**
 * 路线箭头曲面
 */
public class NavigateArrow extends Overlay {
    private static final String TAG = "[NavigateArrow]";
    /**
     * 根据引导箭头的动态信息对当前引导箭头进行构建
     * @param arrowInfo 引导箭头信息
     */
    public NavigateArrow(ArrowInfo arrowInfo) {
        // Both arguments are read from arrowInfo before the parent constructor runs, so a null
        // arrowInfo throws NullPointerException before any handle exists.
        super(nativeCreate(arrowInfo.getPoints(), arrowInfo.getPointNumber()));
        mCreated = true;
    }

    /**
     * 根据输入的构建信息对当前引导箭头进行构建
     * @param points 箭头需要显示的坐标信息数组
     * @param needEnableBorder 是否启用描边
     */
    public NavigateArrow(Point[] points, boolean needEnableBorder) {
        // create runs as a static call before super, so the native object already exists when
        // Overlay receives its handle.
        super(create(points, needEnableBorder));
        mCreated = true;
    }

    /**
     * 根据输入的坐标对当前引导箭头进行构建，不启用描边
     * @param points 箭头需要显示的坐标信息数组
     */
    public NavigateArrow(Point[] points) {
        super(create(points, false));
        mCreated = true;
    }

    /**
     * 将坐标拆分为x、y数组后创建底层箭头对象
     * @param points 箭头需要显示的坐标信息数组
     * @param needEnableBorder 是否启用描边
     * @return 底层对象的handle
     */
    private static long create(Point[] points, boolean needEnableBorder) {
        // The two arrays stay index-aligned. For example, points {(10,20),(30,40)} become X
        // {10,30} and Y {20,40}. An empty array passes two empty arrays to native code. A null
        // array, or a null element, throws NullPointerException.
        int[] pointsX = new int[points.length];
        int[] pointsY = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            Point point = points[i];
            pointsX[i] = point.x;
            pointsY[i] = point.y;
        }
        return nativeCreateWithPoints(pointsX, pointsY, needEnableBorder);
    }

    /**
     * 设置箭头的宽度
     * @param width 宽度
     * @see #getWidth()
     */
    public void setWidth(float width) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setWidth] -> width = " + width);
        }
        // With a zero handle the width is silently ignored outside debug builds.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetWidth(mHandle, width);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setWidth] Native Object is NULL");
            }
        }
    }

    /**
     * 获取箭头的宽度
     * @return 箭头的宽度
     * @see #setWidth(float)
     */
    public float getWidth() {
        // Stays 0.0f when the handle is zero, so callers cannot tell a missing native object from
        // a real zero width.
        float width = 0.0f;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getWidth] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getWidth] -> width = " + width);
        }

        return width;
    }

    /**
     * 设置箭头的高度
     * @param height 高度
     * @see #getHeight()
     */
    public void setHeight(float height) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setHeight] height: " + height);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeight(mHandle, height);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setHeight] Native Object is NULL");
            }
        }
    }

    /**
     * 获取箭头的高度
     * @return 箭头的高度
     * @see #setHeight(float)
     */
    public float getHeight() {
        // Unlike getWidth, this logs before reading and never logs the value it returns.
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getHeight]");
        }
        float res = 0.0f;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                res = nativeGetHeight(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getHeight] Native Object is NULL");
            }
        }

        return res;
    }

    /**
     *  设置箭头的侧面边框颜色
     * @param color 颜色
     */
    public void setSideColor(int color) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setSideColor] sideColor = " + color);
        }

        // The native call here runs without holding NativeEnv.SyncObject.
        if (mHandle != 0) {
            nativeSetSideFaceColor(mHandle, color);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSideColor] Native Object is NULL");
            }
        }
    }

    /**
     * 设置箭头的描边线宽
     * @param borderWidth 线宽
     * @see #setBorderColor(int)
     */
    public void setBorderWidth(float borderWidth) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderWidth] borderWidth = " + borderWidth);
        }
        if (mHandle != 0) {
            nativeSetBorderWidth(mHandle, borderWidth);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
            }
        }
    }

    /**
     * 设置箭头的描边颜色
     * @param color 颜色
     * @see #setBorderWidth(float)
     */
    public void setBorderColor(int color) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderColor] borderColor = " + color);
        }

        if (mHandle != 0) {
            nativeSetBorderColor(mHandle, color);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderColor] Native Object is NULL");
            }
        }
    }

    /**
     * 是否显示箭头的边框线
     * @param enableBorder 是否显示
     */
    public void enableBorder(boolean enableBorder) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[enableBorder] -> enableBorder = " + enableBorder);
        }
        // Toggles the same border that the needEnableBorder constructor argument sets at creation.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeEnableBorder(mHandle, enableBorder);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableBorder] Native Object is NULL");
            }
        }
    }

    /**
     * Expects pointsX and pointsY to have equal length, with index i of each forming one point.
     */
    private static native long nativeCreateWithPoints(int[] pointsX,int[] pointsY, boolean needEnableBorder);

    /**
     * Receives the ArrowInfo's getPoints() value as a long, together with the point count from
     * getPointNumber().
     */
    private static native long nativeCreate(long oldArrowOverlay, int number);


    private static native void nativeSetWidth(long handle, float width);

    private static native void nativeSetHeight(long handle, float height);

    private static native float nativeGetWidth(long handle);

    private static native float nativeGetHeight(long handle);

    private static native void nativeSetSideFaceColor(long handle, int sideColor);

    private static native void nativeSetBorderWidth(long handle, float borderWidth);

    private static native void nativeSetBorderColor(long handle, int borderColor);

    private static native void nativeEnableBorder(long handle, boolean enableBorder);
}
