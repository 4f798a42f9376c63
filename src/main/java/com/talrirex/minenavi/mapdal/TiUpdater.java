/*
 * Singleton front for the native traffic-information updater. The first getInstance call creates
 * the instance, and its constructor runs nativeCreate once. Each other method forwards to a native
 * function and logs at error level in debug builds. Listeners are identified by the native handle
 * from TiListener.getPointer, so removeListener must get the same listener object that addListener
 * received. Unlike SdkAuth, no method here checks NativeEnv.isInited() first.
 */
package com.talrirex.minenavi.mapdal;

/**
 * TI更新器
 * 交通信息更新器，用于更新SDK使用的交通信息数据
 */
public class TiUpdater {

    private final static String TAG = "[TiUpdater]";

    /**
     * Reached only through SingletonHolder, so the native updater is created once per loaded
     * class.
     */
    private TiUpdater() {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeCreate] started");
        }
        nativeCreate();
    }

    private native static void nativeCreate();

    private native static void nativeSetUrlHost(String urlHost);

    private native static void nativeEnableUpdate(boolean enableUpdate);

    private native static long nativeGetTimestamp();

    private native static long nativeGetCityUpdateTime(int rcode);

    private native static String nativeGetDebugInfo();

    private native static void nativeAddListener(long listener);

    private native static void nativeRemoveListener(long listener);

    public static TiUpdater getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 绑定监听器到更新器上
     */
    public void addListener(TiListener listener) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeAddListener] listener " + listener);
        }
        // A null listener throws NullPointerException before native code is called.
        nativeAddListener(listener.getPointer());
    }

    /**
     * 启用或禁用更新
     *
     * @param enableUpdate : 是否启用更新
     */
    public void enableUpdate(boolean enableUpdate) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableUpdate] enableUpdate is " + enableUpdate);
        }
        nativeEnableUpdate(enableUpdate);
    }

    /**
     * 获取城市交通信息的时间戳
     *
     * @param rcode : 城市区划代码
     */
    public long getCityUpdateTime(int rcode) {
        // rcode is the city administrative-division code, passed through unchanged; the native
        // timestamp is returned as is.
        long _timestamp = nativeGetCityUpdateTime(rcode);
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getTimestamp] timestamp is " + _timestamp);
        }
        return _timestamp;
    }

    /**
     * 获取调试信息
     */
    public String getDebugInfo() {
        String debugInfo = nativeGetDebugInfo();
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getTimestamp] timestamp is " + debugInfo);
        }
        return debugInfo;
    }

    /**
     * 获取交通信息的时间戳
     *
     * @return 时间戳
     */
    public long getTimestamp() {
        long _timestamp = nativeGetTimestamp();
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getTimestamp] timestamp is " + _timestamp);
        }
        return _timestamp;
    }

    /**
     * 从更新器上解绑监听器
     */
    public void removeListener(TiListener listener) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeRemoveListener] listener " + listener);
        }
        // Uses the handle fixed when the listener was constructed, so removal matches the earlier
        // addListener call for the same object.
        nativeRemoveListener(listener.getPointer());
    }

    /**
     * 设置更新地址
     *
     * @param urlBase 更新服务器地址
     */
    public void setUrlHost(String urlBase) {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setUrlBase] urlBase is " + urlBase);
        }
        // The address is forwarded unchanged, with no check or formatting applied here.
        nativeSetUrlHost(urlBase);
    }

    /**
     * Holder idiom: TiUpdater and its native updater are created only on the first getInstance
     * call.
     */
    public static class SingletonHolder {
        public static final TiUpdater instance = new TiUpdater();

        private SingletonHolder() {
        }
    }

}
