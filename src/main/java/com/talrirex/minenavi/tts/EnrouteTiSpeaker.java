/*
 * Static on/off switches for the enroute TI speaker and its unhindered speaker mode. Each method
 * only forwards to a native function, and the class keeps no Java state, so the flags live
 * entirely on the native side.
 */
package com.talrirex.minenavi.tts;

class EnrouteTiSpeaker {

    private static final String TAG = "[EnrouteTiSpeaker]";

    public static void enable(boolean enable) {
        nativeEnable(enable);
    }

    /**
     * The unhindered speaker flag is a separate native setting from the one set by enable.
     */
    public static void enableUnhinderedSpeaker(boolean enable) {
        nativeEnableUnhinderedSpeaker(enable);
    }

    public static boolean isEnabled() {
        return nativeIsEnabled();
    }

    public static boolean unhinderedSpeakerEnabled() {
        return nativeUnhinderedSpeakerEnabled();
    }

    public EnrouteTiSpeaker() {
    }

    private static native void nativeEnable(boolean enable);

    private static native void nativeEnableUnhinderedSpeaker(boolean enable);

    private static native boolean nativeIsEnabled();

    private static native boolean nativeUnhinderedSpeakerEnabled();
}
