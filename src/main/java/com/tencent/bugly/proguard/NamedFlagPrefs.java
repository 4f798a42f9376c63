package com.tencent.bugly.proguard;

import android.content.SharedPreferences;

/**
 * A named on/off flag per int id, kept in SharedPreferences under "<id>_<name>": getName(p) gives
 * the name, getFlag(p, id) the flag's current value (false when never set), getPrefs(p) the
 * preferences.
 */
public final class NamedFlagPrefs {
    public final SharedPreferences prefs;
    public final String name;

    public NamedFlagPrefs(SharedPreferences prefs, String name) {
        this.prefs = prefs;
        this.name = name;
    }

    public static String getName(NamedFlagPrefs provider) {
        return provider.name;
    }

    public static boolean getFlag(NamedFlagPrefs provider, int id) {
        return provider.prefs.getBoolean(id + "_" + provider.name, false);
    }

    public static SharedPreferences getPrefs(NamedFlagPrefs provider) {
        return provider.prefs;
    }
}
