/*
 * Reads, writes and saves string settings held by the native layer, all through one shared
 * instance. Each instance method first checks NativeEnv.isInited() and returns a fallback value
 * instead of calling native code when the environment is not initialized.
 */
package com.talrirex.minenavi.mapdal;


public class NcSettings {
    public static final String USER_ID = "app.user.id";
    private static final String TAG = "NcSettings";

    /**
     * Uses the holder idiom: the JVM creates the instance once, when SingletonHolder is first
     * initialized, which happens on the first call here.
     */
    public static NcSettings getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * @Description 获取String类型配置
     */
    public String getString(String key) {
        if (NativeEnv.isInited()) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getString] key is " + key);
            }
            return nativeGetWString(key);
        }

        Logger.w(TAG, "[getString] uninitialized!");
        // Returns the literal "error" before initialization, so callers must not treat that result
        // as a stored value.
        return "error";
    }

    /**
     * @Description 设置String类型配置
     */
    public boolean putString(String key, String value) {
        if (NativeEnv.isInited()) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setString] key is " + key + " value is " + value);
            }
            return nativeSetWString(key, value);
        }

        Logger.w(TAG, "[setString] uninitialized!");
        return false;
    }

    /**
     * @Description 保存配置
     */
    public boolean save() {
        if (NativeEnv.isInited()) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[save]");
            }
            // Returns false both before initialization and whenever the native save reports
            // failure.
            return nativeSave();
        }

        Logger.w(TAG, "[save] uninitialized!");
        return false;
    }

    private NcSettings() {
    }

    public static class SingletonHolder {
        public static final NcSettings instance = new NcSettings();

        private SingletonHolder() {
        }
    }

    public native static String nativeGetWString(String key);

    public native static boolean nativeSetWString(String key, String value);

    public native static boolean nativeSave();
}
