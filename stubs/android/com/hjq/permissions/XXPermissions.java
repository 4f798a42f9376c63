// Stands in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
// Written from the path selector's calls: checks permissions, asks for the missing ones, reports.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * with(context).permission(...).request(callback): all granted -> onGranted(list, true); otherwise
 * the missing ones are asked for when the context is a FragmentActivity, and once the answer
 * arrives the granted ones (if any) go to onGranted(list, false), the missing ones to
 * onDenied(list, never). All-files access can't be asked for in a dialog: it is reported with
 * never = true, for the caller to open the settings page. From Android 11 on, all-files access
 * covers the older storage permissions.
 */
public final class XXPermissions {
    private static final int REQUEST_CODE = 1025;
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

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
        List<String> askable = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(context, name) && !MANAGE_EXTERNAL_STORAGE.equals(name)) {
                askable.add(name);
            }
        }
        if (!askable.isEmpty() && context instanceof FragmentActivity) {
            // the answer comes back to a fragment without a view, which reports it
            RequestFragment asking = new RequestFragment();
            asking.request = this;
            asking.callback = callback;
            asking.names = askable.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(asking, null).commitAllowingStateLoss();
            return;
        }
        report(callback);
    }

    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            (isGranted(context, name) ? granted : denied).add(name);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, denied.contains(MANAGE_EXTERNAL_STORAGE));
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean storage = MANAGE_EXTERNAL_STORAGE.equals(name)
                        || Arrays.asList(Permission.Group.STORAGE).contains(name);
                if (storage && Environment.isExternalStorageManager()) {
                    continue;
                }
                if (MANAGE_EXTERNAL_STORAGE.equals(name)) {
                    return false;
                }
            }
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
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

    /** Asks for the permissions once added, reports the request once the answer arrives, then leaves. */
    public static final class RequestFragment extends Fragment {
        private XXPermissions request;
        private OnPermissionCallback callback;
        private String[] names;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // made again after the process was gone: nobody waits for this answer
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                request.report(callback);
                request = null;
            }
        }
    }
}
