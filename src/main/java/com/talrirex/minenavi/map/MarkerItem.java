/*
 * Wraps one native marker object, created from a position and an info string, behind the long
 * handle mHandle. Every getter and setter checks the handle, then takes the shared
 * NativeEnv.SyncObject lock and checks it again before the native call. If a release on another
 * thread lands between the two checks, the caller gets the default result instead of a call on a
 * freed handle. While the handle is zero, getters return null or 0 and setters do nothing. Setters
 * return this so calls can be chained, and finalize releases the native object if release was
 * never called.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.util.Tools;

public class MarkerItem {
    private static final String TAG = "[MarkerItem]";

    // 点标注本地对象的句柄
    protected long mHandle  = 0;

    /**
     * 构造函数
     * @param point 点标注的位置。
     * @param info 点标注的信息。
     */
    public MarkerItem(LatLng point, String info) {
        // The longitude goes in as the x coordinate and the latitude as the y coordinate.
        mHandle = nativeCreate(point.longitude, point.latitude, info);
    }

    /**
     * Frees the native object when the garbage collector finalizes an item that was never
     * released. If release already ran, this call only logs.
     */
    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * Returns the raw handle, which MarkerLayer passes to the native layer and uses as its map key
     * for click lookup. After release it is 0.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * 获取图标名称。
     * @return - 图标名称
     */
    public String getIcon() {
        String iconName = null;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) iconName = nativeGetIcon(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getIcon] -> iconName = " + iconName);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getIcon] -> Native Object is NULL!");
            }
        }
        return iconName;
    }

    /**
     * 获取图标旋转角度。
     * @return - 旋转角度
     */
    public float getIconHeading() {
        float heading = 0;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) heading = nativeGetIconHeading(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getIconHeading] -> heading = " + heading);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getIconHeading] -> Native Object is NULL!");
            }
        }
        return heading;
    }

    public String getInfo() {
        String info = null;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) info = nativeGetInfo(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getInfo] -> info = " + info);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getInfo] -> Native Object is NULL!");
            }
        }
        return info;
    }

    public LatLng getPosition() {
        LatLng position = null;
        if (0 != mHandle) {
            NdsPoint point;
            synchronized (NativeEnv.SyncObject) {
                // If release ran after the outer check, this returns null right away instead of
                // reading through a freed handle.
                if (0 == mHandle) return null;
                point = nativeGetPoint(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getPoint] -> point.x = " + point.x +
                         ", point.y = " + point.y);
            }
            // Only the native read is held under the lock. The NDS point it returns is converted
            // to a LatLng after the lock is let go.
            position = Tools.ndsPointToLatLng(point);
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoint] -> Native Object is NULL!");
            }
        }
        return position;
    }

    /**
     * This class has no setter for the text, so the value is whatever the native object holds.
     */
    public String getText() {
        String text = null;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) text = nativeGetText(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getText] -> text = " + text);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getText] -> Native Object is NULL!");
            }
        }
        return text;
    }

    public MarkerItem icon(String iconName) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[icon] -> iconName = " + iconName);
            }
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) nativeSetIcon(mHandle, iconName);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[icon] -> Native Object is NULL!");
            }
        }
        return this;
    }

    public MarkerItem iconHeading(float heading) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[iconHeading] -> heading = " + heading);
            }
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) nativeSetIconHeading(mHandle, heading);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[iconHeading] -> Native Object is NULL!");
            }
        }
        return this;
    }

    public MarkerItem info(String info) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[info] -> info = " + info);
            }
            synchronized (NativeEnv.SyncObject) {
                if (0 != mHandle) nativeSetInfo(mHandle, info);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[info] -> Native Object is NULL!");
            }
        }
        return this;
    }

    /**
     * The handle is copied and zeroed under the lock before nativeRelease. Any getter or setter
     * waiting on the same lock then sees 0 and skips its native call. A second release only logs.
     */
    public void release() {
        synchronized (NativeEnv.SyncObject) {
            if (0 != mHandle) {
                long handle = mHandle;
                mHandle = 0;
                nativeRelease(handle);
            }
            else {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[release] handle is NULL!");
                }
            }
        }
    }
    
    // NativeAPIs
    private native static long nativeCreate(double point_x, double point_y, String info);
    private native static void nativeRelease(long handle);

    private native static String nativeGetIcon(long handle);
    private native static float nativeGetIconHeading(long handle);
    private native static String nativeGetInfo(long handle);
    private native static NdsPoint nativeGetPoint(long handle);
    private native static String nativeGetText(long handle);
    private native static void nativeSetIcon(long handle, String iconName);
    private native static void nativeSetIconHeading(long handle, float heading);
    private native static void nativeSetInfo(long handle, String info);
}
