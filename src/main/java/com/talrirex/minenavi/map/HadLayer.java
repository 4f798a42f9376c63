/*
 * Wraps a native HAD element layer bound to a MineMap. The constructor allocates a native handle
 * from the map's handle, and each public method forwards to a matching static native call with
 * that handle. Most methods skip the call when the handle is 0. Native calls are made while
 * holding NativeEnv.SyncObject, the same lock HadLogPlayer uses, so they do not interleave with
 * other calls made under that lock. Getters fall back to 0 or false once the handle is gone, and
 * finalize zeroes the handle before releasing it.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

class HadLayer {
    /**
     * Native pointer owned by this object; 0 means it was never allocated or has already been
     * released, and the guarded methods test it before every native call.
     */
    private long mHandle = 0;
    private static final String TAG="[HadLayer]";

    /**
     * HAD要素渲染类型枚举
     */
    public static class HadRenderDataType{
        /**
         * These are the codes passed as the type argument of enableHadRenderDataType and
         * hadRenderDataTypeEnabled. The numbering has gaps (1, 4, 10, 12, 13 and 15 are not
         * defined here), so the codes are not a dense 0..max-1 range. max is 17, one above shadow
         * (16).
         */
        public static final int roadFace = 0;    // 路面
        public static final int filledArea = 2;
        public static final int arrows = 3;      // 渲染车道方向箭头
        public static final int stoppingLocation = 5; // 渲染停车线
        public static final int crosswalk = 6;   // 渲染斑马线
        public static final int guardrail = 7;   // 护栏
        public static final int medianStrip = 8; // 中央分隔带
        public static final int marking = 9;     // 地面标识
        public static final int pier = 11;       // 桥墩渲染
        public static final int text = 14;       // 文字渲染
        public static final int shadow = 16;     // 阴影渲染
        public static final int max = 17;
    }

    public HadLayer(MineMap map) {
        // Allocation and the initial data preference are applied under one hold of the lock.
        // setDataPreference then takes the same monitor again, which Java's reentrant synchronized
        // allows.
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeAlloc(map.getMineMapHandle());
            // Only SDK preferences 0 and 1 are forwarded. Any other value from SDKInitializer
            // sends nothing, leaving whatever the native layer starts with.
            if (SDKInitializer.getDataPreference() == 0) {
                this.setDataPreference(0);
            } else if (SDKInitializer.getDataPreference() == 1) {
                this.setDataPreference(1);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // The handle is copied and zeroed before nativeRelease, so a method reached afterwards
        // sees 0 and skips its native call instead of using a freed pointer.
        if (mHandle != 0) {
            long handle = mHandle;
            mHandle = 0;
            synchronized (NativeEnv.SyncObject) {
                nativeRelease(handle);
            }
        }
    }

    /**
     *显示/隐藏车道边界线要素项
     * @param enable true:显示 false:隐藏
     */
    public void enableHadLaneBoundaryShow(boolean enable){
        // When the handle is 0 nothing happens at all, not even debug logging. The enable methods
        // below follow the same guard, log, lock and call order.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableHadLaneBoundaryShow] enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableHadLaneBoundaryShow(mHandle,enable);
            }
        }
    }

    /**
     *显示/隐藏车道渲染开关
     * @param enable true:显示 false:隐藏
     */
    public void enableHadLaneShow(boolean enable){
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableHadLaneShow] enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableHadLaneShow(mHandle,enable);
            }
        }
    }

    /**
     *显示/隐藏HAD要素层
     * @param enable true:显示 false:隐藏
     */
    public void enableHadLayer(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableHadLayer] enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableHadLayer(mHandle,enable);
            }
        }
    }

    /**
     *显示/隐藏路面渲染项
     * @param enable true:显示 false:隐藏
     */
    public void enableHadLinkShow(boolean enable){
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableHadLinkShow] enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableHadLinkShow(mHandle,enable);
            }
        }
    }

    /**
     *显示/隐藏HAD要素物体
     * @param enable true:显示 false:隐藏
     */
    public void enableHadObjectShow(boolean enable){
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableHadObjectShow] enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableHadObjectShow(mHandle,enable);
            }
        }
    }

    /**
     *显示/隐藏HAD要素组
     * @param type 要素组类型
     * @param enable true:显示 false:隐藏
     */
    public void enableHadRenderDataType(int type, boolean enable) {
        // type is passed to native unchecked, so callers should use a HadRenderDataType code. For
        // example, enableHadRenderDataType(HadRenderDataType.crosswalk, false) sends 6 and false
        // with this layer's handle.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,"[enableHadRenderDataType] type = " + type + " enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableHadRenderDataType(mHandle, type, enable);
            }
        }
    }

    /**
     *获取HAD数据渲染基准点的高度
     * @return 高度值
     */
    public float getCurrentBaseHeight() {
        // Returns 0 when the handle is 0, which a caller cannot tell apart from a real base height
        // of 0.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,"[getCurrentBaseHeight]");
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeCurrentBaseHeight(mHandle);
            }
        }
        return 0;
    }

    /**
     *获取HAD显示的缩放级最小值
     * @return 缩放级最小值
     */
    public float getDisplayMinZoom() {
        synchronized (NativeEnv.SyncObject) {
            return nativeGetHadLayerDisplayMinZoom(mHandle);
        }
    }

    /**
     *获取路面动画控制对象
     * @return 控制对象
     */
    public long getHadAnimationController() {
        // The controller comes back as a raw native pointer held in a long. 0 is returned when
        // this layer has no handle.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setDataPreference]"  );
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeGetHadAnimationController(mHandle);
            }
        }
        return 0;
    }

    /** 查询是要素组是否打开
     * @param type 要素组类型
     * @return true:是 false:否
     */
    public boolean hadRenderDataTypeEnabled(int type) {
        // Returns false both when the handle is gone and when native reports the group as off.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,"[hadRenderDataTypeEnabled] type = " + type + "");
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeHadRenderDataTypeEnabled(mHandle, type);
            }
        }
        return false;
    }

    /** 查询HAD要素层是否显示
     * @return true:是 false:否
     */
    public boolean isHadLayerEnable() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,"[isHadLayerEnable] ");
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeIsHadLayerEnable(mHandle);
            }
        }
        return false;
    }

    /** 切换渲染风格
     * @param styleID 风格ID
     * @return true:是 false:否
     */
    public boolean selectStyleClass(String styleID) {
        // The style string goes to native unchanged. Without a handle the method returns false and
        // logs nothing.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,"[selectStyleClass] style = " + styleID +"");
            }
            synchronized (NativeEnv.SyncObject) {
                return nativeSelectStyleClass(mHandle, styleID);
            }
        }
        return false;
    }

    /** 选择HAD数据渲染模式
     */
    public void setDataPreference(int mode) {
        // The constructor also calls this with the SDK-wide preference. A later call sends a new
        // mode with this layer's handle.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,  "[setDataPreference]"  );
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetDataPreference(mHandle, mode);
            }
        }
    }

    /**
     * 设置离线数据包路径
     */
    public void setHadOfflineFilePath(String path) {
        // Only the path reaches native. The handle only decides whether the call is made, and
        // unlike its neighbours this method does no debug logging.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHadOfflineFilePath(path);
            }
        }
    }

    /** 设置HAD渲染最小级
     */
    public void setMinDisplayLevel(float level) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG,"[setMinDisplayLevel] minDisplayLevel = " + level +"");
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetMinDisplayLevel(mHandle, level);
            }
        }
    }

    /** 设置预加载id
     */
    public void setPreloadIds(int[] ids){
        // The array is handed to native as given; this method does not filter null or empty
        // arrays.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativePreloadIds(mHandle,ids);
            }
        }
    }

    /**
     * The natives are static and take the handle explicitly, so this Java object keeps no native
     * state beyond mHandle.
     */
    private static native long   nativeAlloc(long nativeMap);
    private static native void   nativeRelease(long handle);
    private static native void   nativeSetMinDisplayLevel(long handle, float minDisplayLevel);
    private static native void   nativeEnableHadLayer(long handle, boolean opened);
    private static native float  nativeGetHadLayerDisplayMinZoom(long handle);
    private static native boolean nativeIsHadLayerEnable(long handle);
    private static native void   nativeEnableHadLaneShow(long handle, boolean enable);
    private static native void   nativeEnableHadObjectShow(long handle, boolean enable);
    private static native void   nativeEnableHadLaneBoundaryShow(long handle, boolean enable);
    private static native void   nativeEnableHadLinkShow(long handle, boolean opened);
    private static native void   nativeEnableHadRenderDataType(long handle, int type, boolean enable);
    private static native boolean nativeHadRenderDataTypeEnabled(long handle, int type);
    private static native float  nativeCurrentBaseHeight(long handle);
    private static native boolean nativeSelectStyleClass(long handle, String style);
    private static native void   nativeSetHadOfflineFilePath(String path);
    private static native void   nativeSetDataPreference(long handle, int preference);
    private static native void   nativePreloadIds(long handle, int[] linkIds);
    private static native long   nativeGetHadAnimationController(long handle);
}
