/*
 * Static wrappers over native HTTP traffic accounting: module names, a report per module, total
 * request and transfer sizes, and reset and save operations. Each method logs in debug builds and
 * returns the native result unchanged. No Java state is kept, so the empty constructor creates an
 * instance with nothing to hold.
 */
package com.talrirex.minenavi.mapdal;

class HttpTraffic {
    private static final String TAG = "[HttpTraffic]";
    private native static String[] nativeGetModules();

    private native static HttpTrafficModuleReport nativeGetModuleReportByName(String moduleName);
    private native static long nativeGetTotalRequestSize();
    private native static long nativeGetTotalTransferSize();
    private native static void nativeReset();
    private native static void nativeSave();

    public HttpTraffic() {
    }

    public static String[] getModules() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getModules]");
        }
        return nativeGetModules();
    }
    public static HttpTrafficModuleReport getModuleReportByName(String name) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getModuleReportByName] name is " + name);
        }

        return nativeGetModuleReportByName(name);
    }

    /**
     * The size is read before logging so that the debug line can show it.
     */
    public static long getTotalRequestSize() {
        long result = nativeGetTotalRequestSize();
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getTotalUpdateSize] size is " + result);
        }

        return result;
    }

    public static long getTotalTransferSize() {
        long result = nativeGetTotalTransferSize();
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getTotalTransferSize] size is " + result);
        }

        return result;
    }

    public static void reset() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[reset]");
        }

        nativeReset();
    }

    public static void save() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[reset]");
        }

        nativeSave();
    }
}
