/*
 * Handles the select popup's choice by showing a child fragment in offline_fragment_container of
 * the list fragment: an earth fragment for ids 1 and 2, a district fragment for 4, and a route
 * record list for 3. Each child fragment is kept on the list fragment and created only when
 * missing. Each gets a fresh callback before its transaction is committed. Any other id does
 * nothing beyond updating the click time.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import androidx.fragment.app.FragmentTransaction;

import com.telnodor.offroadearth.business.offline.core.R;
import app.callback2.CallbackAdapter;
import app.offline2.OfflineMapListCallback;
import stat.OfflineStatManager;

public final class OfflineAddSelectListener implements OfflineMapSelectPopup.OnOfflineAddSelectListener {

    public final OfflineMapListFragment fragment;

    public OfflineAddSelectListener(OfflineMapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int selectId) {
        long currentTime = System.currentTimeMillis();
        // Taps less than 100 ms after the last accepted one are dropped. The timestamp is updated
        // before the id is checked, so even an unknown id restarts the window.
        if (currentTime - fragment.lastClickTime < 100) {
            return;
        }
        fragment.lastClickTime = currentTime;

        if (selectId == 1 || selectId == 2) {
            // The earth fragment is built only once, and its search latitude and longitude are
            // copied from the list fragment only at that point. Later picks just switch its mode
            // between 1 and 2.
            if (fragment.earthFragment == null) {
                fragment.earthFragment = new OfflineMapEarthFragment(selectId);
                fragment.earthFragment.searchLatitude = fragment.latitude;
                fragment.earthFragment.searchLongitude = fragment.longitude;
            } else {
                fragment.earthFragment.mode = selectId;
            }
            if (selectId == 1) {
                OfflineStatManager.getInstance().recordAction("rect");
            } else {
                OfflineStatManager.getInstance().recordAction("polygon");
            }
            // The callback is set anew on each pick, after the mode switch and before the
            // transaction.
            fragment.earthFragment.mapListener = new CallbackAdapter(this, 14);

            try {
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                if (transaction != null) {
                    // An earth fragment that is already attached is shown instead of being added
                    // again.
                    if (!fragment.earthFragment.isAdded()) {
                        transaction.add(R.id.offline_fragment_container, fragment.earthFragment, "offline");
                    } else {
                        transaction.show(fragment.earthFragment);
                    }
                    // commitAllowingStateLoss lets the commit go through even after the host has
                    // saved its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                }

            } catch (Exception e) {
                // Failures of the transaction are swallowed, and the stack trace is printed only
                // when DEBUG is set.
                if (OfflineMapListFragment.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (selectId == 4) {
            if (fragment.districtFragment == null) {
                fragment.districtFragment = new OfflineMapDistrictFragment();
            }
            fragment.districtFragment.mapListener = new OfflineMapListCallback(fragment);

            try {
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.add(R.id.offline_fragment_container, fragment.districtFragment, "offline");
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                if (OfflineMapListFragment.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (selectId == 3) {
            OfflineStatManager.getInstance().recordAction("buffer");
            if (fragment.routeRecordFragment == null) {
                fragment.routeRecordFragment = new com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment();
            }
            fragment.routeRecordFragment.bufListener = new CallbackAdapter(fragment, 15);

            try {
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                if (transaction != null) {
                    transaction.add(R.id.offline_fragment_container, fragment.routeRecordFragment, "offline");
                    transaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                if (OfflineMapListFragment.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
