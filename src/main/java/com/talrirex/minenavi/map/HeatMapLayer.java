/*
 * Java wrapper over a native heat map layer. The constructor creates the native object from a
 * map's handle and stores it in the inherited mHandle, and each setter forwards one value to
 * native code. Every native call runs inside NativeEnv.SyncObject, so native map state is touched
 * by one thread at a time. Setters called while mHandle is zero only log in debug builds.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NcObject;

public class HeatMapLayer extends NcObject {
    private static final String TAG = "[SuperclusterLayer]";

    public HeatMapLayer(MineMap mineMap) {
        // Creation and the first preference call share one lock hold. The nested lock in
        // setDataPreference re-enters it, so no other native call can run between them.
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeCreate(mineMap.getMineMapHandle());
            // Copies the global SDK data preference onto the new layer. Only 0 and 1 are
            // forwarded; any other value makes no preference call at all.
            if (SDKInitializer.getDataPreference() == 0) {
                setDataPreference(0);
            } else if (SDKInitializer.getDataPreference() == 1){
                setDataPreference(1);
            }
        }
    }

    private static native long nativeCreate(long mapHandle);

    private static native void nativeEnableLayer(long handle, boolean isVisible);

    private static native void nativeSetDataPreference(long handle, int preference);

    private static native void nativeSetDataSource(long handle, long sourceHandle);

    private static native void nativeSetStyleSheetFile(long handle, String styleSheetFile);

    private static native void nativeSetUrlPrefix(long handle, String urlPrefix);


    /**
     * 设置数据源类型
     *
     * @param preference 数据源类型
     */
    public void setDataPreference(int preference) {
        // A zero handle is never passed to native code; the call is skipped instead.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetDataPreference(mHandle, preference);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setDataPreference] Native Object is NULL");
        }
    }

    /**
     * 设置数据源
     *
     * @param clusterLayerDataSource 数据源
     */
    public void setDataSource(ClusterLayerDataSource clusterLayerDataSource) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // Passes the source's native handle, so clusterLayerDataSource must be non-null,
                // or a NullPointerException is thrown here while the lock is held.
                nativeSetDataSource(mHandle, clusterLayerDataSource.getHandle());
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setDataSourceByPoint] Native Object is NULL");
        }
    }


    /**
     * 设置样式文件路径
     * @param styleSheetFile 样式文件路径
     */
    public void setStyleSheetFile(String styleSheetFile) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetStyleSheetFile(mHandle, styleSheetFile);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setStyleSheetFile] Native Object is NULL");
        }
    }

    /**
     * 设置 Mine3DMap 服务 URL 前缀
     *
     * @param prefix URL
     */
    public void setUrlPrefix(String prefix) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetUrlPrefix(mHandle, prefix);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setUrlPrefix] Native Object is NULL");
        }
    }

    /**
     * 设置图层是否可显
     *
     * @param isVisible 是否可显
     */
    public void setVisible(boolean isVisible) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeEnableLayer(mHandle, isVisible);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[enableLayer] Native Object is NULL");
        }
    }
}
