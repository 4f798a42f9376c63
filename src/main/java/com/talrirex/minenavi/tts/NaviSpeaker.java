package com.talrirex.minenavi.tts;

import com.blankj.molihuan.utilcode.util.l_2;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * Static front end over the native navigation speaker. Each call logs only when
 * MineNaviConfig.DEBUG is set, then forwards its argument unchanged.
 */
public class NaviSpeaker{

    private final static String TAG = "[NaviSpeaker]";

    public static void enqueue(String str) {
        if (MineNaviConfig.DEBUG) {
            l_2.v("[enqueue] -> str = ", str, 4, TAG);
        }
        nativeEnqueue(str);
    }

    public static void forcePlay() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[forcePlay]");
        }
        nativeForcePlay();
    }

    public static boolean isPlaying() {
        boolean isPlaying = nativeIsPlaying();
        if (MineNaviConfig.DEBUG) {
            l_2.z("[isPlaying] -> ", isPlaying, 4, TAG);
        }
        return isPlaying;
    }

    public static void setGuidanceMode(int mode) {
        if (MineNaviConfig.DEBUG) {
            l_2.B("[setGuidanceMode] -> mode = ", mode, 4, TAG);
        }
        nativeSetGuidanceMode(mode);
    }

    public static void setStartVoice(String pattern) {
        if (MineNaviConfig.DEBUG) {
            l_2.C("[setStartVoice] pattern = ", pattern, 4, TAG);
        }
        nativeSetStartVoice(pattern);
    }

    public static void stop() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[stop]");
        }
        nativeStop();
    }

    /**
     * stop() and stopPlaying() reach different native entry points, nativeStop and nativeStopPlay,
     * and are kept separate here.
     */
    public static void stopPlaying() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[stopPlay]");
        }
        nativeStopPlay();
    }

    private static native void nativeEnqueue(String text);

    private static native void nativeForcePlay();

    private static native boolean nativeIsPlaying();

    private static native void nativeSetGuidanceMode(int mode);

    private static native void nativeSetStartVoice(String text);

    private static native void nativeStop();

    private static native void nativeStopPlay();

    /**
     * 实时导航语音内容的模式
     */
    public class GuidanceMode {
        /**
         * Values passed to setGuidanceMode(int), which does no range check of its own.
         */
        public static final int standard = 0;   // 标准模式
        public static final int concise = 1;    // 简洁模式
    }
}
