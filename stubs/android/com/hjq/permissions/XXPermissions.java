// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
// Written from the path selector's calls: checks permissions, asks for the missing ones, reports.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * with(context).permission(...).request(callback): all granted -> onGranted(list, true); otherwise
 * the granted ones (if any) go to onGranted(list, false), the missing ones are asked for when the
 * context is an Activity and reported to onDenied(list, never). All-files access can't be asked for
 * in a dialog: it is reported with never = true, for the caller to open the settings page.
 */
public final class XXPermissions {
    private static final int REQUEST_CODE = 1025;
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    // the app op behind all-files access: granted on the settings page, not as a runtime permission
    private static final String MANAGE_STORAGE_OP = "android:manage_external_storage";

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Skips the manifest checks; this stand-in makes none. */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            (isGranted(context, name) ? granted : denied).add(name);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean never = denied.contains(MANAGE_EXTERNAL_STORAGE);
        List<String> askable = new ArrayList<>(denied);
        askable.remove(MANAGE_EXTERNAL_STORAGE);
        if (context instanceof Activity && !askable.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, askable.toArray(new String[0]), REQUEST_CODE);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AppOpsManager ops = context.getSystemService(AppOpsManager.class);
                int mode = ops.unsafeCheckOpNoThrow(MANAGE_STORAGE_OP, android.os.Process.myUid(), context.getPackageName());
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the settings page where the given permissions can be granted. */
    public static void startPermissionActivity(Context context, List<String> names) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (names.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            context.startActivity(intent);
        }
    }
}
