package com.telnodor.offroadearth.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppConfig;

/**
 * Key-value store kept in the app's private SharedPreferences file of the given name. The file
 * is opened on each call through AppConfig.application, so a store may be created before the
 * application is attached; it is only read or written after that.
 */
public class KeyValueStore {

    /**
     * The shared store of per-user counters ("sp_mark_count_" + user and the like).
     */
    public static final KeyValueStore kv = new KeyValueStore("user");

    public final String name;

    public KeyValueStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return AppConfig.application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void removeKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
