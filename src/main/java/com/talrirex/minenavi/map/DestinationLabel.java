/*
 * Controls a native label shown on the map for a route destination, with icons, padding, a rounded
 * border, text sizes, line heights and an optional arrival time. The constructor allocates the
 * native object from the map's native handle, and finalize releases it once at garbage collection.
 * Each setter passes its value straight to native code when the handle is non-zero, and otherwise
 * drops it and logs only in debug builds. Unlike CompassOverlay, these calls take no
 * NativeEnv.SyncObject lock.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.RouteBase;

public class DestinationLabel {

    private static final String TAG = "[DestinationLabel]";
    /**
     * Zero means the label is unallocated or already released, and every setter checks this before
     * calling native code.
     */
    private long mHandle = 0;

    public DestinationLabel(MineMap map) {
        // The native label is allocated against the given map's native handle and is tied to that
        // map for its whole lifetime.
        mHandle = nativeAlloc(map.getMineMapHandle());
    }

    @Override
    public void finalize() throws Throwable {
        if (0 != mHandle) {
            nativeRelease(mHandle);
            mHandle = 0;
        }
        super.finalize();
    }

    private static native void nativeSetIconPaths(long handle, String iconPath, String iconFocusedPath);
    private static native void nativeSetPadding(long handle, int padding);

    private static native void nativeSetBorderRadius(long handle, float borderRadius);
    private static native void nativeSetShowArrivalTime(long handle, boolean show);
    private static native void nativeSetPlaceNameTextSize(long handle, int textSize);
    private static native void nativeSetArrivalTextSize(long handle, int textSize);
    private static native void nativeSetPlaceNameLineHeight(long handle, float lineHeight);
    private static native void nativeSetArrivalLineHeight(long handle, float lineHeight);
    /**
     * The route is passed as its native handle, and 0 stands for no route.
     */
    private static native void nativeSetRouteBase(long handle, long routeBase);

    private static native long nativeAlloc(long nativeMineMapHandle);
    private static native void nativeRelease(long handle);
    
    /**
     * 设置图标路径
     *
     * @param path        正常时图标地址
     * @param focusedPath 聚焦时图标地址
     */
    public void setIconPaths(String path, String focusedPath) {
        // Both icon paths go to native code in one call, so the normal and focused icons always
        // change together.
        if (0 != mHandle) {
            nativeSetIconPaths(mHandle, path, focusedPath);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setIconPaths] Uninitialized!");
        }
    }

    /**
     * 设置内边距
     *
     * @param padding 内边距
     */
    public void setPadding(int padding) {
        if (0 != mHandle) {
            nativeSetPadding(mHandle, padding);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPadding] Uninitialized!");
        }
    }

    /**
     * 设置边框圆角半径
     *
     * @param radius 圆角半径
     */
    public void setBorderRadius(float radius) {
        if (0 != mHandle) {
            nativeSetBorderRadius(mHandle, radius);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setBorderRadius] Uninitialized!");
        }
    }

    /**
     * 设置是否显示到达时间
     *
     * @param showArrivalTime 是否显示到达的时间
     */
    public void setShowArrivalTime(boolean showArrivalTime) {
        // Whether the arrival time is shown is set here; its size and spacing are set through
        // setArrivalTextSize and setArrivalLineHeight.
        if (0 != mHandle) {
            nativeSetShowArrivalTime(mHandle, showArrivalTime);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setShowArrivalTime] Uninitialized!");
        }
    }

    /**
     * 设置终点文字字体大小
     *
     * @param textSize 终点文字字体大小
     */
    public void setPlaceNameTextSize(int textSize) {
        if (0 != mHandle) {
            nativeSetPlaceNameTextSize(mHandle, textSize);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPlaceNameTextSize] Uninitialized!");
        }
    }

    /**
     * 设置到达时间文字字体大小
     *
     * @param textSize 到达时间文字字体大小
     */
    public void setArrivalTextSize(int textSize) {
        if (0 != mHandle) {
            nativeSetArrivalTextSize(mHandle, textSize);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setArrivalTextSize] Uninitialized!");
        }
    }

    /**
     * 设置终点文字字体行间距
     *
     * @param lineHeight 终点文字字体行间距
     */
    public void setPlaceNameLineHeight(float lineHeight) {
        if (0 != mHandle) {
            nativeSetPlaceNameLineHeight(mHandle, lineHeight);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPlaceNameLineHeight] Uninitialized!");
        }
    }

    /**
     * 设置到达时间文字字体行间距
     *
     * @param lineHeight 到达时间文字字体行间距
     */
    public void setArrivalLineHeight(float lineHeight) {
        if (0 != mHandle) {
            nativeSetArrivalLineHeight(mHandle, lineHeight);
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setArrivalLineHeight] Uninitialized!");
        }
    }

    /**
     * 设置路线基础信息对象
     * @param routeBase 终点数据
     */
    public void setRouteBase(RouteBase routeBase) {
        if (0 != mHandle) {
            // A null route is sent as handle 0 and not rejected, so the label's route can be
            // cleared this way.
            if (null == routeBase) {
                nativeSetRouteBase(mHandle, 0);
            } else {
                nativeSetRouteBase(mHandle, routeBase.getRouteBase());
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setIconPaths] Uninitialized!");
        }
    }
}
