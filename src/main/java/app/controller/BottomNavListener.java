/*
 * Turns a bottom-navigation selection into a tab switch on the main activity by comparing the
 * item's title text with four localized strings. Earth maps to tab 0, record to 1, personal to 2
 * and folder to 3.
 */
package app.controller;

import android.text.TextUtils;
import android.view.MenuItem;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;

        // The empty default means a null title matches none of the four strings, so no tab is
        // switched.
        String itemTitle = "";
        if (item.getTitle() != null) {
            itemTitle = item.getTitle().toString();
        }
        // 地球图层
        if (TextUtils.equals(itemTitle, activity.getResources().getString(R.string.main_activity_bottom_earth_text))) {
            activity.switchTab(0);
        }
        // 线迹
        else if (TextUtils.equals(itemTitle, activity.getResources().getString(R.string.main_activity_bottom_record_text))) {
            activity.switchTab(1);
        }
        // 个人中心
        else if (TextUtils.equals(itemTitle, activity.getResources().getString(R.string.main_activity_bottom_personal_text))) {
            activity.switchTab(2);
        }
        // 全部收藏
        else if (TextUtils.equals(itemTitle, activity.getResources().getString(R.string.main_activity_bottom_folder_text))) {
            activity.switchTab(3);
        }
        // Returning true for every item, matched or not, tells the navigation view to show that
        // item as selected.
        return true;
    }
}
