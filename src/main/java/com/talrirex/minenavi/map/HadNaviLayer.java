/*
 * Binds a native HAD navigation layer to a MineMap and fans its car-position updates out to Java
 * listeners. nativeAlloc receives an inner callback object. When native invokes it, each
 * registered Listener gets the same position, speed limit and visible distance, in registration
 * order. show, hide, base height and obstacle limits go to native only while the handle is
 * non-zero, and unlike HadLayer none of these calls take NativeEnv.SyncObject.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.NdsPoint;

import java.util.ArrayList;
import java.util.List;

class HadNaviLayer {

    private long mHandle = 0;
    /**
     * Plain ArrayList with no duplicate check, so a listener added twice is called twice per
     * update.
     */
    private List<Listener> mListeners = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so this callback already exists when it
     * is passed to nativeAlloc.
     */
    private OnInnerListener mOnInnerListener = new OnInnerListener() {
        @Override
        public void onHadNaviLayerOnCarUpdated(NdsPoint naviPos, float speedLimit, float visibleDistance) {
            for (Listener listener : mListeners) {
                listener.onHadNaviLayerOnCarUpdated(naviPos,speedLimit,visibleDistance);
            }
        }
    };
    /**
     * Obstacle type codes 0 to 7; max is 8, one above bus.
     */
    public static class HadRenderObstacleType{
        public static final int none = 0;         // 无
        public static final int car = 1;          // 小汽车
        public static final int bike = 2;         // 自行车
        public static final int motorbike = 3;    // 摩托车
        public static final int truck = 4;        // 卡车
        public static final int triangleWarningSign = 5; // 三角警示
        public static final int cone = 6;         // 锥形
        public static final int bus = 7;          // 公交车
        public static final int max = 8;
    }

    public interface OnInnerListener {
        void onHadNaviLayerOnCarUpdated(NdsPoint pos, float speedLimit, float visibleDistance);
    }

    public interface Listener {
        void onHadNaviLayerOnCarUpdated(NdsPoint pos, float speedLimit, float visibleDistance);
    }

    public HadNaviLayer(MineMap map) {
        mHandle = nativeAlloc(map.getMineMapHandle(), mOnInnerListener);
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void enableHadNaviSpeaker(boolean enable) {
        // No handle is passed, so this call is not gated by allocation or release.
        nativeHadNaviSpeaker(enable);
    }

    public void hide() {
        if (mHandle != 0) {
            nativeHide(mHandle);
        }
    }

    public void show() {
        if (mHandle != 0) {
            nativeShow(mHandle);
        }
    }

    public void setBaseHeight(float height) {
        if (mHandle != 0) {
            nativeSetHadBaseHeight(mHandle, height);
        }
    }

    public void setObstacleCountLimit(int companyID, int count) {
        if (mHandle != 0) {
            // companyID and count are forwarded unchecked.
            nativeSetObstacleCountLimit(mHandle,companyID, count);
        }
    }

    public void removeListener(Listener listener) {
        // List.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        mListeners.remove(listener);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // The handle is zeroed before release so that later show, hide or setter calls skip
        // native.
        if (mHandle != 0){
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        }
    }

    private static native long nativeAlloc(long nativeMap, OnInnerListener listener);
    private static native void nativeRelease(long handle);
    private static native void nativeShow(long handle);
    private static native void nativeHide(long handle);
    private static native void nativeHadNaviSpeaker(boolean enable);
    private static native void nativeSetHadBaseHeight(long handle, float height);
    private static native void nativeSetObstacleCountLimit(long handle, int companyID, int count);
}
