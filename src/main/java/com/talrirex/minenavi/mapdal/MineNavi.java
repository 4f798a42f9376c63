/*
 * Looks up the version from SDKInitializer.getVersionName on every call.
 */
package com.talrirex.minenavi.mapdal;

import com.talrirex.minenavi.SDKInitializer;

/**
 * SDK版本信息
 */
public class MineNavi {
    public static String getVersion() {
        return SDKInitializer.getVersionName();
    }
}
