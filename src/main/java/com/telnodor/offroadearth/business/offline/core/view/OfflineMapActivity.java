/*
 * Hosts the offline-map screen. On first creation it adds an OfflineMapListFragment under the tag
 * "offline" and passes it the map centre from the launching intent. The back key is intercepted
 * when the fragment under that tag is an OfflineMapDistrictFragment: its title is cleared and the
 * shared DistrictManager root is reset, and the fragment is closed only when no root was set.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.district.DistrictHolder;
import app.district.DistrictManager;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.offline.core.R;

public class OfflineMapActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);
        initStatusBar(false);

        Intent intent = getIntent();
        // If the extras are missing, both coordinates fall back to 0.
        double centerLat = intent.getDoubleExtra("centerLat", 0);
        double centerLon = intent.getDoubleExtra("centerLon", 0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // only when savedInstanceState is null avoids stacking a second copy.
        if (savedInstanceState == null && fragmentManager!=null && !fragmentManager.isDestroyed()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            OfflineMapListFragment offlineMapListFragment = new OfflineMapListFragment();
            offlineMapListFragment.latitude = centerLat;
            offlineMapListFragment.longitude = centerLon;
            fragmentTransaction.add(R.id.offline_fragment_container,offlineMapListFragment,"offline");
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the transaction may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("offline");
        if (fragment instanceof OfflineMapDistrictFragment) {
            OfflineMapDistrictFragment districtFragment = (OfflineMapDistrictFragment) fragment;
            districtFragment.titleText.setText("");
            districtFragment.titleText.setVisibility(View.GONE);
            //触发DistrictManager类初始化
            int unsetValue = DistrictManager.ROOT_POSITION;
            DistrictManager districtManager = DistrictHolder.INSTANCE;
            //有当前节点时先返回上一级，否则关闭页面
            boolean handled;
            // Example: when a root node is set, the first back press clears it and keeps the
            // fragment; a second press finds root null and closes the fragment.
            if (districtManager.root == null) {
                handled = false;
            } else {
                districtManager.root = null;
                handled = true;
            }
            if (!handled) {
                districtFragment.closeFragment();
            }
        } else {
            super.onBackPressed();
        }
    }
}
