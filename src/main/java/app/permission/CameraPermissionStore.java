package app.permission;

import app.perm.AppPrefs;

/**
 * The camera-permission state lives in the "perm" store; this names that same store for the
 * album callers.
 */
public final class CameraPermissionStore {

    public static final AppPrefs prefs = AppPrefs.store;
    public static final AppPrefs STORE = prefs;

    private CameraPermissionStore() {
    }
}
