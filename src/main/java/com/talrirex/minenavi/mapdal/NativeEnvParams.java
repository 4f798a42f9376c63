/*
 * Holds the settings handed to the native environment, such as paths, app name, screen density,
 * packet location, audio stream, sensor flags, font, key and auth callback. Every constructor
 * first calls setDefault(), so any field it does not take as an argument still has a known value,
 * and then overwrites the fields it is given. The Context constructor reads the density from the
 * Activity's default display, while the other constructors take dpi directly. All fields except
 * key and callback are public and mutable, so callers can adjust them after construction.
 */
package com.talrirex.minenavi.mapdal;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.Display;

public final class NativeEnvParams {
    public boolean autoTurn;

    public CoordType coordType;

    public long pluginOffset;

    public String appName;
    public int dpi;
    public int packetLoc;
    public boolean sdkAuthOfflineOnly;

    public int audioStreamType;

    public String fontFilePath;

    public boolean customImagePostfixWithDpi;
    public String appPath;
    protected String key;
    public GyroscopeManager.GyroscopeInformation gyroscopeInformation;
    public String wgetAdditionalData;
    public boolean useAccelerometer;
    public boolean useCarSensor;
    protected NativeEnv.AuthCallback callback;

    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * Context. appName gets a fixed value, and packetLoc, key and callback keep their setDefault()
     * values of 2, null and null.
     */
    public NativeEnvParams(Context context, String path) {
        setDefault();
        appPath = path;
        appName = "qyfw";
        Display display = ((Activity) context)
                .getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // densityDpi is the display's density value, for example 480 on an xxhdpi screen, and it
        // replaces the 0 set by setDefault().
        dpi = metrics.densityDpi;
    }

    /**
     * Works like the shorter overloads but also sets packetLoc instead of keeping the default of
     * 2.
     */
    public NativeEnvParams(String appPath, String appName, int dpi, int packetLoc, String key,
            NativeEnv.AuthCallback callback) {
        setDefault();
        this.appPath = appPath;
        this.appName = appName;
        this.dpi = dpi;
        this.packetLoc = packetLoc;
        this.key = key;
        this.callback = callback;
    }

    /**
     * packetLoc is not a parameter here, so it stays at 2 from setDefault().
     */
    public NativeEnvParams(String appPath, String appName, int dpi, String key, NativeEnv.AuthCallback callback) {
        setDefault();
        this.appPath = appPath;
        this.appName = appName;
        this.dpi = dpi;
        this.key = key;
        this.callback = callback;
    }

    /**
     * Same as the five-argument overload, plus wgetAdditionalData, which otherwise stays null.
     */
    public NativeEnvParams(String appPath, String appName, int dpi, String key, NativeEnv.AuthCallback callback,
            String wgetAdditionalData) {
        setDefault();
        this.appPath = appPath;
        this.appName = appName;
        this.dpi = dpi;
        this.key = key;
        this.callback = callback;
        this.wgetAdditionalData = wgetAdditionalData;
    }

    // Calls setDefault() first, then sets every field that has an argument
    public NativeEnvParams(String appPath, String appName, int dpi, int packetLoc, String key,
            NativeEnv.AuthCallback callback, String wgetAdditionalData, boolean sdkAuthOfflineOnly, int audioStreamType,
            GyroscopeManager.GyroscopeInformation gyroscopeInformation, boolean useAccelerometer, boolean useCarSensor,
            String fontFilePath, boolean customImagePostfixWithDpi) {
        // coordType, pluginOffset and autoTurn are not assigned in this constructor, so they keep
        // the setDefault() values GCJ02, 0 and false.
        setDefault();
        this.appPath = appPath;
        this.appName = appName;
        this.dpi = dpi;
        this.packetLoc = packetLoc;
        this.key = key;
        this.callback = callback;
        this.wgetAdditionalData = wgetAdditionalData;
        this.sdkAuthOfflineOnly = sdkAuthOfflineOnly;
        this.audioStreamType = audioStreamType;
        this.gyroscopeInformation = gyroscopeInformation;
        this.useAccelerometer = useAccelerometer;
        this.useCarSensor = useCarSensor;
        this.fontFilePath = fontFilePath;
        this.customImagePostfixWithDpi = customImagePostfixWithDpi;
    }

    /**
     * Resets every field to a baseline: null strings and callback, dpi 0, packetLoc 2, the music
     * audio stream, sensors off, customImagePostfixWithDpi true and GCJ02 coordinates. Each
     * constructor calls it before assigning, so moving the call after the assignments would wipe
     * out the caller's values.
     */
    private void setDefault() {
        appName = null;
        appPath = null;
        audioStreamType = AudioManager.STREAM_MUSIC;
        packetLoc = 2;
        callback = null;
        dpi = 0;
        key = null;
        sdkAuthOfflineOnly = false;
        wgetAdditionalData = null;
        gyroscopeInformation = null;
        useAccelerometer = false;
        useCarSensor = false;
        customImagePostfixWithDpi = true;
        fontFilePath = null;
        pluginOffset = 0;
        coordType = CoordType.GCJ02;
        autoTurn = false;
    }

    @Override
    public String toString() {
        // Prints every field, including key and callback. String fields are wrapped in single
        // quotes, so a null string appears as 'null'.
        return "NativeEnvParams{" +
                "appPath='" + appPath + '\'' +
                ", appName='" + appName + '\'' +
                ", dpi=" + dpi +
                ", packetLoc=" + packetLoc +
                ", key='" + key + '\'' +
                ", callback=" + callback +
                ", wgetAdditionalData='" + wgetAdditionalData + '\'' +
                ", sdkAuthOfflineOnly=" + sdkAuthOfflineOnly +
                ", audioStreamType=" + audioStreamType +
                ", gyroscopeInformation=" + gyroscopeInformation +
                ", useAccelerometer=" + useAccelerometer +
                ", useCarSensor=" + useCarSensor +
                ", fontFilePath='" + fontFilePath + '\'' +
                ", customImagePostfixWithDpi=" + customImagePostfixWithDpi +
                ", pluginOffset=" + pluginOffset +
                ", coordType=" + coordType +
                ", autoTurn=" + autoTurn +
                '}';
    }
}
