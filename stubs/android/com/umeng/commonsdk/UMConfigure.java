// Stands in for com.umeng.commonsdk.UMConfigure of the Umeng analytics SDK (not served by any registry):
// a plain stand-in that keeps the configuration it is given and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** The app key of the last preInit/init call; null before. */
    public static String appKey;
    /** True once init has run (collection started). */
    public static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        initialized = true;
    }
}
