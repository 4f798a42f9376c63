package com.telnodor.offroadearth.basic.utils;

import android.content.pm.PackageManager;

import app.AppConfig;

/**
 * Build flags and the installed version name.
 */
public final class AppFlags {

    public static final boolean DEBUG = AppConfig.DEBUG;
    public static final boolean debug = DEBUG;

    private AppFlags() {
    }

    /**
     * The versionName of the installed package, or "" when it can't be read.
     */
    public static String getVersionName() {
        try {
            String name = AppConfig.application.getPackageManager()
                    .getPackageInfo(AppConfig.application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String version() {
        return getVersionName();
    }
}
