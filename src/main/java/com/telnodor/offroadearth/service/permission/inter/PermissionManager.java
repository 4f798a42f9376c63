package com.telnodor.offroadearth.service.permission.inter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Checks and requests the runtime permissions the app needs. Registered in InstanceCache under
 * this interface; app.permission.PermissionManagerImpl implements it.
 */
public interface PermissionManager {

    boolean checkLocatePermission(Context context);

    boolean checkStoragePermission(Context context);

    boolean checkNotificationPermission(Context context);

    void requestLocatePermission(Activity activity);

    boolean checkBackgroundPermission(Context context);

    void requestBackgroundLocatePermission(Activity activity);

    boolean checkIgnoreBatteryOptPermission(Activity activity);

    void requestNotificationPermission(Activity activity);

    void requestStoragePermissionForFragment(Fragment fragment);
}
