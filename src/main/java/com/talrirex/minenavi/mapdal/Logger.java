/*
 * Filters log calls through three static settings before writing them to android.util.Log. A
 * message is printed only when the mode is 1, its level bit is set in mLevel, and its module bits
 * overlap mPackage. The settings are global and have no lock, so a change on one thread affects
 * every caller.
 */
package com.talrirex.minenavi.mapdal;

import android.util.Log;

/**
 * SDK日志输出。级别掩码: 1 = debug, 2 = info, 4 = warn, 8 = error; 模块掩码由调用方的第一个整数参数给出
 * (不带模块参数的调用总是输出)。模式 1 写入 logcat, 0 不输出。
 */
public class Logger {
    /**
     * 15 turns on all four level bits, and 63 turns on the low six module bits.
     */
    private static int mLevel = 15;
    private static int mMode = 1;
    private static int mPackage = 63;
    private static final String TAG = "MineNavi";

    /**
     * init and cleanup do nothing, so calling them or skipping them has no effect.
     */
    public static void init() {
    }

    public static void cleanup() {
    }

    public static void setLevel(int level) {
        mLevel = level;
    }

    public static void setMode(int mode) {
        mMode = mode;
    }

    public static void setPackage(int packages) {
        mPackage = packages;
    }

    public static void d(int pkg, String msg) {
        print(1, pkg, TAG, msg);
    }

    public static void i(String msg) {
        // -1 has every bit set, so overloads without a module argument pass the module filter
        // whenever mPackage is nonzero.
        print(2, -1, TAG, msg);
    }

    public static void e(String msg) {
        print(8, -1, TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(1, -1, tag, msg);
    }

    public static void d(int pkg, String tag, String msg) {
        print(1, pkg, tag, msg);
    }

    public static void i(String tag, String msg) {
        print(2, -1, tag, msg);
    }

    public static void i(int pkg, String tag, String msg) {
        print(2, pkg, tag, msg);
    }

    public static void w(String tag, String msg) {
        print(4, -1, tag, msg);
    }

    public static void w(int pkg, String tag, String msg) {
        print(4, pkg, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(8, -1, tag, msg);
    }

    public static void e(int pkg, String tag, String msg) {
        print(8, pkg, tag, msg);
    }

    private static void print(int level, int pkg, String tag, String msg) {
        // Example: with the default mLevel of 15, a warning gives 15 & 4 = 4 and is printed, while
        // after setLevel(8) it gives 0 and is dropped. With mPackage 63, module 2 passes and
        // module 64 does not.
        if (mMode != 1 || (mLevel & level) == 0 || (mPackage & pkg) == 0) {
            return;
        }
        // A null msg is logged as the text null.
        String text = String.valueOf(msg);
        switch (level) {
            case 1:
                Log.d(tag, text);
                break;
            case 2:
                Log.i(tag, text);
                break;
            case 4:
                Log.w(tag, text);
                break;
            // Any level other than 1, 2 or 4 is logged as an error.
            default:
                Log.e(tag, text);
                break;
        }
    }
}
