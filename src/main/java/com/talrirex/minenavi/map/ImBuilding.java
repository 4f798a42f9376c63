/*
 * Java wrapper over a native indoor building object, built either from an existing native handle
 * or by allocating one from a building manifest path. While the handle is non-zero, the query
 * methods read the bounding box, floor count, floor names, per-floor vector overlay and per-floor
 * POIs from native code. release clears the handle before freeing it, and after that every query
 * returns its fallback value.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsRect;

class ImBuilding {
    private static final String TAG = "ImBuilding";
    private long mHandle = 0;

    /**
     * Adopts a handle created elsewhere without allocating one, as IndoorMapController does for
     * each event it receives.
     */
    public ImBuilding(long handle) {
        mHandle = handle;
    }

    public ImBuilding(String buildingManifestPath) {

        if (mHandle == 0) {
            mHandle = ImBuilding.nativeAllocWithMapDataPath(buildingManifestPath);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[ImBuilding] -> ImBuilding is inited");
        }
    }

    private static native long nativeAllocWithMapDataPath(String url);

    private static native Object nativeGetBoundingBox(long handle);

    private static native int nativeGetFloorCount(long handle);

    private static native long nativeGetGeoJsonOverlayOfFloor(long handle, int floorIndex);

    private static native String[] nativeGetNames(long handle);

    private static native BasePoiItem[] nativeGetPoiItemsOfFloor(long handle, int floorIndex);

    private native void nativeRelease(long handle);

    public Rect getBoundingBox() {

        if (mHandle != 0) {
            NdsRect ndsRect = (NdsRect) nativeGetBoundingBox(mHandle);
            // The native side returns an untyped Object, which is cast to NdsRect and converted to
            // an android Rect. A zero handle yields null instead.
            return ndsRect.convertToRect();
        } else {
            Logger.e(TAG, "[getBoundingBox] -> Native object is NULL!");
            return null;
        }
    }

    /**
     * 获取楼层数
     */
    public int getFloorCount() {

        if (mHandle != 0) {
            return nativeGetFloorCount(mHandle);
        }
        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[getFloorCount] -> Native object is NULL!");
        // -1 marks a missing native object, distinct from any real count of zero or more.
        return -1;
    }

    /**
     * 获取楼层矢量信息
     *
     * @param floorId 楼层id
     */
    public GeoJsonOverlay getGeoJsonOverlayOfFloor(int floorId) {

        if (mHandle != 0) {
            // Each call wraps the returned native overlay handle in a new GeoJsonOverlay.
            return new GeoJsonOverlay(nativeGetGeoJsonOverlayOfFloor(mHandle, floorId));
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getGeoJsonOverlayOfFloor] -> Native object is NULL!");
        }

        return null;
    }

    /**
     * 获取楼层名称
     */
    public String[] getNameOfFloor() {

        if (mHandle != 0) {
            return nativeGetNames(mHandle);
        } else {
            Logger.e(TAG, "[getNameOfFloor] -> Native object is NULL!");
        }

        // With no handle this returns a one-element array rather than null, so callers can iterate
        // the result without a null check.
        return new String[]{""};
    }

    /**
     * 获取楼层P0I信息
     *
     * @param floorId 楼层信息
     */
    public BasePoiItem[] getPoiItemsOfFloor(int floorId) {

        if (mHandle != 0) {
            return nativeGetPoiItemsOfFloor(mHandle, floorId);
        } else {
            Logger.e(TAG, "[getPoiItemsOfFloor] -> Native object is NULL!");
        }

        return null;
    }

    /**
     * 释放资源
     */
    public void release() {

        if (mHandle != 0) {
            // The handle is zeroed before nativeRelease, so a second release call only logs and
            // never frees the same native object twice.
            long tmp = mHandle;
            mHandle = 0;
            nativeRelease(tmp);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[release] handle is NULL!");
        }
    }
}
