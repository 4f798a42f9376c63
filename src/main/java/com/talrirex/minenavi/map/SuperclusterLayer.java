/*
 * Wraps a native supercluster layer bound to a MineMap. The constructor creates the native object
 * from the map's handle and applies the SDKInitializer data preference. Each setter forwards its
 * value to native code while holding NativeEnv.SyncObject, the lock shared with other native
 * wrappers. When mHandle is 0 a setter skips the call and logs an error in debug builds.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NcObject;

public class SuperclusterLayer extends NcObject{


    private static final String TAG = "[SuperclusterLayer]";
    /* ------------------------------- 构造方法 ------------------------------ */

    public SuperclusterLayer(MineMap map) {
        // The lock spans creation and the preference call, so no other native call runs between
        // them; setDataPreference takes the same monitor again, which is allowed because Java
        // monitors are reentrant.
        synchronized (NativeEnv.SyncObject) {
            mHandle = nativeCreate(map.getMineMapHandle());
            // Only preferences 0 and 1 are forwarded; any other value sends no preference.
            if (SDKInitializer.getDataPreference() == 0) {
                setDataPreference(0);
            } else if (SDKInitializer.getDataPreference() == 1) {
                setDataPreference(1);
            }
        }
    }

    /* ------------------------------ 公开成员函数 ------------------------------ */

    /**
     * 配置数据偏好
     */
    public void setDataPreference(int preference) {
        // With a zero handle the call is skipped and, in debug builds, logged.
        if (mHandle != 0l) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetDataPreference(mHandle, preference);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDataPreference] Native Object is NULL");
            }
        }
    }


    /**
     * 设置数据源
     */
    public void setDataSource(ClusterLayerDataSource dataSource) {
        if (mHandle != 0l) {
            synchronized (NativeEnv.SyncObject) {
                // Passes the data source's handle to native code, not the Java object.
                nativeSetDataSource(mHandle, dataSource.getHandle());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDataSourceByPoint] Native Object is NULL");
            }
        }
    }


    /**
     * 设置渲染文件
     */
    public void setStyleSheetFile(String styleSheetFile) {
        if (mHandle != 0l) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetStyleSheetFile(mHandle, styleSheetFile);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setStyleSheetFile] Native Object is NULL");
            }
        }
    }


    /** 设置图片URL前缀 */
    public void setUrlPrefix(String urlPrefix) {
        if (mHandle != 0l) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetUrlPrefix(mHandle, urlPrefix);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setUrlPrefix] Native Object is NULL");
            }
        }
    }


    /**
     * 图层是否可见
     *
     * @param enabled true : 可见
     *                false : 不可见
     */
    public void setVisible(boolean enabled) {
        if (mHandle != 0l) {
            synchronized (NativeEnv.SyncObject) {
                // Visibility maps onto nativeEnableLayer.
                nativeEnableLayer(mHandle, enabled);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableLayer] Native Object is NULL");
            }
        }
    }


    /* --------------native 方法--------------- */
    private static native long nativeCreate(long lMineMap);

    private static native void nativeSetDataPreference(long lSuperclusterLayer, int enumDataPreference);

    private static native void nativeSetDataSource(long lSuperclusterLayer, long lDataSource);

    private static native void nativeSetStyleSheetFile(long lSuperclusterLayer, String styleSheetFile);

    private static native void nativeSetUrlPrefix(long lSuperclusterLayer, String imgUrlPre);
    private static native void nativeEnableLayer(long lSuperclusterLayer, boolean enabled);

}
