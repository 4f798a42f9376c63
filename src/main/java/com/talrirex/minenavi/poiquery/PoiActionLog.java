/*
 * Adds search, select, route, clear and new-session entries to a native action log that is owned
 * through a single handle. The constructor allocates the log with nativeAlloc. Every other public
 * method checks mHandle before touching it, and release frees the log and sets the handle to 0.
 * After release, each method only logs in debug builds and does nothing else, so release belongs
 * last in the sequence of calls.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * POI行为日志类。
 */
class PoiActionLog {

    private static final String TAG = "[PoiActionLog]";
    /**
     * Volatile, so a handle cleared by release on one thread is seen by others. 0
     * means no native log exists, either never allocated or already freed.
     */
    private volatile long mHandle = 0;

    private static native void nativeAddActionClear(long handle);

    private static native void nativeAddActionNewSession(long handle);

    private static native void nativeAddActionRouteTo(long handle,
                                                      long poiDetailItemHandle);

    private static native void nativeAddActionSearch(long handle,
                                                     String keyword, int centreLon, int centreLat, long poiSearchResultHandle);

    private static native void nativeAddActionSelect(long handle, long poiItemHandle);

    private static native long nativeAlloc();

    private static native void nativeDeleteAll(long handle);

    private static native void nativeFlush(long handle);

    private static native void nativeFree(long handle);

    /**
     * 构造函数。
     */
    public PoiActionLog() {
        // If nativeAlloc returns 0, every method below treats the log as already released, and the
        // constructor does not throw.
        mHandle = nativeAlloc();
    }

    /**
     * 添加清除信息的日志。
     */
    public void addActionClear() {
        if (mHandle != 0) {
            nativeAddActionClear(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[addActionClear] handle is NULL!");
            }
        }
    }

    /**
     * 添加创建一个新日志。
     */
    public void addActionNewSession() {
        if (mHandle != 0) {
            nativeAddActionNewSession(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[addActionNewSession] handle is NULL!");
            }
        }
    }

    /**
     * 添加路线信息的日志。
     */
    public void addActionRouteTo(BasePoiItem poiDetail) {
        if (mHandle != 0) {
            // poiDetail must be non-null when a handle exists, since its native handle from
            // getHandle is what gets passed. The same holds for item in addActionSelect.
            nativeAddActionRouteTo(mHandle, poiDetail.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[addActionRouteTo] handle is NULL!");
            }
        }
    }

    /**
     * 添加关键字搜索的日志。
     */
    public void addActionSearch(String keyword, Point centrePoint,
                                PoiSearchResult poiSearchResult) {
        if (mHandle != 0) {
            // centrePoint and poiSearchResult must be non-null. The point's int x and y go as
            // centreLon and centreLat with no scaling, so Point(1163, 399) arrives as 1163 and
            // 399.
            nativeAddActionSearch(mHandle, keyword, centrePoint.x, centrePoint.y,
                    poiSearchResult.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[addActionSearch] handle is NULL!");
            }
        }
    }

    /**
     * 添加选中POI详情的日志。
     */
    public void addActionSelect(BasePoiItem item) {
        if (mHandle != 0) {
            nativeAddActionSelect(mHandle, item.getHandle());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[addActionSelect] handle is NULL!");
            }
        }
    }

    /**
     * 删除所有日志。
     */
    public void deleteAll() {
        if (mHandle != 0) {
            // Clears the logged actions; the native log stays allocated until release.
            nativeDeleteAll(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "b[deleteAll] handle is NULL!");
            }
        }
    }

    /**
     * 刷新日志。
     */
    public void flush() {
        if (mHandle != 0) {
            nativeFlush(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[flush] handle is NULL!");
            }
        }
    }

    /**
     * 释放。
     */
    public void release() {
        // Copying the volatile field into a local means the check and nativeFree use the same
        // value even if mHandle changes in between.
        long ah = mHandle;
        if (ah != 0) {
            // Zeroing the field before the free means later calls read 0 and skip the native
            // calls, and a second release only logs.
            mHandle = 0;
            nativeFree(ah);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release] handle is NULL!");
            }
        }
    }
}
