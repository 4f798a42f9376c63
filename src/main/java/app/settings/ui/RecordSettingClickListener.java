/*
 * Handles clicks on the record-settings screen, with one listener per view and the action code
 * fixed at construction. Code 0 closes the screen, and codes 1 and 2 open the system details page
 * for this app. Any other code asks the system to exempt the app from battery optimisation. Flags
 * read from the activity decide whether the pages for codes 1 and 3+ are shown at all, and
 * exceptions from launching system pages are caught.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.setting.RecordSettingActivity;

/**
 * 轨迹记录设置页点击事件
 */
public final class RecordSettingClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; every value above 2 takes the default branch.
     */
    public final int action;

    public final RecordSettingActivity activity;

    /**
     *
     * @param activity RecordSettingActivity
     * @param action int
     */
    public RecordSettingClickListener(RecordSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Opens the details page only while background permission is missing; once it is
                // granted, the click does nothing.
                if (!activity.backgroundPermissionGranted) {
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI makes the settings page show this app instead of the
                        // full app list.
                        intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        if (RecordSettingActivity.debug) {
                            e.printStackTrace();
                        }

                    }
                }
                break;
            case 2:
                try {
                    // Unlike case 1, this opens the page no matter what the permission flags say.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    if (RecordSettingActivity.debug) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
            // Shown only while the exemption is missing, and started for a result so the user's
            // answer reaches the activity's onActivityResult under request code 10011.
            if (!activity.ignoreBatteryOptGranted) {
                try {
                    Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 10011);

                } catch (Exception e) {

                    // 處理異常:
                    if (RecordSettingActivity.debug) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
