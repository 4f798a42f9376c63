package com.talrirex.minenavi.navi;

/**
 * These parameters could be used in NaviSession to make it behave in desired way.
 *
 */
public class NaviSessionParams {
	/**
	 * Indicate whether to use MineNavi GPS instead of using system GPS
     **/
    public boolean useMineNaviGPS;
	/**
	 * Flag to enable/disable automatic re-routing during navigation when
     * user drifts from current route.
     **/
    public boolean autoReroute;
    
    /**
	 * Flag to enable/disable MineNavi GPS debug mode during navigation.
	 * Default is false.
     **/
    public boolean debugGPSMode;

    /**
     *  Flag to enable/disable map to remove route line automatically after arrived destination.
     **/
    public boolean autoRemoveRoute;

    /**
     * Flag to allow manual start mode.
     */
    public boolean allowManualStartMode;
    
    /**
     * Flag to enable/disable ETA post request log generator
     */
	public boolean enableEtaLog;
	/**
	 * Voice feedback during journey.
	 */
	public boolean voiceFeedback;

    /**
     * Create with default parameters
     */
    public NaviSessionParams() {
        // Native defaults come first, and debugGPSMode is then forced false, whatever the native
        // side chose.
        nativeSetDefault(this);
        debugGPSMode = false;
    }

    private static native void nativeSetDefault(NaviSessionParams params);

    public NaviSessionParams(int sessionDirectoryId,
                             boolean autoReroute,
                             boolean autoRemoveRoute,
                             boolean allowManualStartMode,
                             boolean voiceFeedback,
                             boolean debugGPSMode,
                             boolean enableEtaLog) {
        // This constructor skips native defaults, so useMineNaviGPS keeps the Java default false.
        this.autoReroute = autoReroute;
        this.autoRemoveRoute = autoRemoveRoute;
        this.allowManualStartMode = allowManualStartMode;
        this.voiceFeedback = voiceFeedback;
        this.debugGPSMode = debugGPSMode;
        this.enableEtaLog = enableEtaLog;

    }

    /**
     * Updates only these four flags; allowManualStartMode, debugGPSMode and useMineNaviGPS stay
     * unchanged.
     */
    private void set(
                     boolean autoReroute,
                     boolean autoRemoveRoute,
                     boolean voiceFeedback,
                     boolean enableEtaLog){
        this.autoReroute = autoReroute;
        this.autoRemoveRoute = autoRemoveRoute;
        this.voiceFeedback = voiceFeedback;
        this.enableEtaLog = enableEtaLog;
    }

    @Override
    public String toString() {
        // enableEtaLog does not appear in this string.
        return "NaviSessionParams [autoReroute=" + autoReroute + ", autoRemoveRoute=" + autoRemoveRoute
                + ", allowManualStartMode=" + allowManualStartMode + ", voiceFeedback=" + voiceFeedback
                + ", useMineNaviGPS=" + useMineNaviGPS + ", debugGPSMode=" + debugGPSMode + "]";
    }
}
