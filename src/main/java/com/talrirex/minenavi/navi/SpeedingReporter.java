/*
 * Static facade over a native speeding monitor. Each public method logs its argument or result
 * when MineNaviConfig.DEBUG is set, then hands straight to the matching private native method. The
 * enabled flag, counter, beep threshold, strategy and callback are all kept on the native side,
 * and no Java fields hold them. Only enable, isEnable and setCallback call
 * NativeEnv.enforceMainThread first; the other methods make no such call.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

final class SpeedingReporter {
    private static final String TAG = "[SpeedingReporter]";

    /**
     * The flag goes to nativeEnable after the main-thread call. Java keeps no copy of it, so
     * isEnable asks native code each time.
     */
    public static void enable(boolean show) {
        NativeEnv.enforceMainThread();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[enable] -> enable = " + show);
        }
        nativeEnable(show);
    }

    public static void enableInSimulation(boolean enable) {
        if(MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[enableInSimulation] -> enable = " + enable);
        }
        nativeEnableInSimulation(enable);
    }

    /**
     * Returns the native value unchanged. The log labels it a percentage, but nothing here checks
     * its range.
     */
    public static int getBeepThreshold() {
        int ret = nativeGetBeepThreshold();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getBeepThreashold] -> percentage = " + ret);
        }
        return ret;
    }

    public static int getCounter() {
        int ret = nativeGetCounter();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getCounter] -> counter = " + ret);
        }
        return ret;
    }

    public static int getStrategy() {
        int result = nativeGetStrategy();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getStrategy] -> strategy = " + result);
        }
        return result;
    }

    public static boolean isEnable() {
        NativeEnv.enforceMainThread();
        boolean result = nativeIsEnable();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[isEnable] -> " + result);
        }
        return result;
    }

    /**
     * Logs under the literal tag, which has the same text as TAG, then resets the counter
     * natively. Nothing is cached in Java, so getCounter reads whatever native code reports next.
     */
    public static void resetCounter() {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, "[SpeedingReporter]", "[resetCounter]");
        }
        nativeResetCounter();
    }

    /**
     * percentage reaches native code unchecked, so any int is forwarded, including negatives or
     * values above 100.
     */
    public static void setBeepThreshold(int percentage) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setBeepThreashold] -> percentage = " + percentage);
        }
        nativeSetBeepThreshold(percentage);
    }

    /**
     * The callback is handed to native code as is, and a null argument is forwarded unchanged.
     */
    public static void setCallback(Callback callback) {
        NativeEnv.enforceMainThread();
        if(MineNaviConfig.DEBUG) {
            Logger.d("[SpeedingReporter]", "[setCallback] -> callback is " + callback);
        }
        nativeSetCallback(callback);
    }

    /**
     * Strategy names the values 1, 2 and 3, but any int passed here reaches nativeSetStrategy
     * unchecked.
     */
    public static void setStrategy(int strategy) {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setStrategy] -> strategy = " + strategy);
        }
        nativeSetStrategy(strategy);
    }

    /**
     * Every member is static, so an instance carries no state.
     */
    public SpeedingReporter() {}

    private static native void nativeEnable(boolean show);
    private static native void nativeEnableInSimulation(boolean enable);
    private static native int nativeGetBeepThreshold();
    private static native int nativeGetCounter();
    private static native int nativeGetStrategy();
    private static native boolean nativeIsEnable();
    private static native void nativeResetCounter();
    private static native void nativeSetBeepThreshold(int percentage);
    private static native void nativeSetCallback(Callback callback);
    private static native void nativeSetStrategy(int strategy);

    /**
     * Named int codes 0 to 3, reached through the class name. For example,
     * SpeedingReporter.Event.beep is 2.
     */
    public class Event {
        public static final int beep = 2;
        public static final int endSpeeding = 1;
        public static final int newLimitSpeed = 3;
        public static final int startSpeeding = 0;
    }

    public class Strategy {
        public static final int all = 3;
        public static final int beep = 2;
        public static final int voice = 1;
    }

    /**
     * Implementations go to setCallback and from there to native code. The event, speed and
     * speedLimit values arrive as plain ints.
     */
    public interface Callback {
        void onSpeedingEvent(int event, int speed, int speedLimit);
    }
}
