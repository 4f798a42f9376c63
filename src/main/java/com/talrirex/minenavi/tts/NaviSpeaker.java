/*
 * Static front end to the native navigation voice queue. Each method logs its arguments or result
 * in debug builds and then forwards to one native function. Text goes in through enqueue, playback
 * is controlled with forcePlay, stop and stopPlaying, and setGuidanceMode and setStartVoice change
 * how later prompts are produced.
 */
package com.talrirex.minenavi.tts;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

public class NaviSpeaker{

    private final static String TAG = "[NaviSpeaker]";

    public static void enqueue(String str) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[enqueue] -> str = " + str);
        }
        nativeEnqueue(str);
    }

    public static void forcePlay() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[forcePlay]");
        }
        nativeForcePlay();
    }

    /**
     * The result is logged after the native query, so the debug log shows the exact value
     * returned.
     */
    public static boolean isPlaying() {
        boolean isPlaying = nativeIsPlaying();
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[isPlaying] -> " + isPlaying);
        }
        return isPlaying;
    }

    /**
     * Expects one of the GuidanceMode constants below: 0 for standard or 1 for concise.
     */
    public static void setGuidanceMode(int mode) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[setGuidanceMode] -> mode = " + mode);
        }
        nativeSetGuidanceMode(mode);
    }

    public static void setStartVoice(String pattern) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[setStartVoice] pattern = " + pattern);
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
     * Calls nativeStopPlay, a different native function from the one stop calls, and logs under
     * the "[stopPlay]" label.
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
        public static final int standard = 0;   // 标准模式
        public static final int concise = 1;    // 简洁模式
    }
}
