/*
 * Checks and requests Android runtime permissions for location, background location, storage,
 * notifications and the battery-optimization exemption, choosing each path by the device API
 * level. On releases where a permission is granted at install time or does not exist, the check
 * methods return true and the request methods return without asking. Requests use fixed request
 * codes: 10001 for location, 10002 for background location, 10013 for notifications and 10014 for
 * storage. The caller's onRequestPermissionsResult or onActivityResult must match these codes to
 * see the outcome.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.AppConfig;

import com.telnodor.offroadearth.service.permission.inter.PermissionManager;

public final class PermissionManagerImpl implements PermissionManager {
    @Override
    public boolean checkLocatePermission(Context context) {
        // Below API 23 permissions are granted at install, so this returns true. On newer
        // releases, either fine or coarse access counts, so a user who allowed only approximate
        // location still passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        else
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) || PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    @Override
    public boolean checkStoragePermission(Context context) {
        // Before API 23 storage needs no runtime grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // From API 30 the check is for all-files access, which the user grants on a settings
            // screen rather than in a dialog.
            return Environment.isExternalStorageManager();
        }
    }


    @Override
    public boolean checkNotificationPermission(Context context) {
        // The notification runtime permission exists only from API 33, so older devices always
        // pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return true;
        else
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS);
    }

    @Override
    public void requestLocatePermission(Activity activity) {
        if (null == activity)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        // Coarse and fine are requested together, so the user may grant only coarse, and
        // checkLocatePermission still accepts that.
        String[] permissionArr = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, permissionArr, 10001);
        } else {
            ActivityCompat.requestPermissions(activity, permissionArr, 10001);
        }
    }

    @Override
    public boolean checkBackgroundPermission(Context context) {
        // Before API 29 there is no separate background permission, so ordinary location access
        // decides the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            return checkLocatePermission(context);
        else
            return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @Override
    public void requestBackgroundLocatePermission(Activity activity) {
        if (null == activity)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        // The result arrives under request code 10002, separate from the foreground location
        // request's 10001.
        String[] permissionArr = {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        };

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            ActivityCompat.requestPermissions(activity, permissionArr, 10002);
        } else {
            ActivityCompat.requestPermissions(activity, permissionArr, 10002);
        }
    }

    @Override
    public boolean checkIgnoreBatteryOptPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        // Each case where the state cannot be read (null activity, empty package name, no
        // PowerManager) returns true, so callers treat it as already exempt and do not prompt.
        if (null == activity)
            return true;
        String packageName = activity.getPackageName();
        if (TextUtils.isEmpty(packageName))
            return true;
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (null == pm)
            return true;

        return pm.isIgnoringBatteryOptimizations(packageName);
    }

    @Override
    public void requestNotificationPermission(Activity activity) {
        if (null == activity)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return;

        String[] permissionArr = {
                Manifest.permission.POST_NOTIFICATIONS
        };

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.POST_NOTIFICATIONS)) {
            ActivityCompat.requestPermissions(activity, permissionArr, 10013);
        } else {
            ActivityCompat.requestPermissions(activity, permissionArr, 10013);
        }
    }

    @Override
    public void requestStoragePermissionForFragment(Fragment fragment) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below API 30 the request goes through the fragment, so the result comes back to the
            // fragment's onRequestPermissionsResult with code 10014.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10014);
        } else {
            // From API 30 the settings screen is started from the host activity, so its
            // onActivityResult receives code 10014. A detached fragment with no activity gets no
            // request at all.
            ComponentActivity activity = fragment.getActivity();
            if(null != activity){
                try {
                    // The package URI opens the all-files access page for this app. If starting it
                    // throws, the catch block opens the general application settings list instead,
                    // under the same request code.
                    Uri uri = Uri.parse("package:" + AppConfig.appContext.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                    activity.startActivityForResult(intent, 10014);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    activity.startActivityForResult(intent, 10014);
                }
            }
        }
    }
}
