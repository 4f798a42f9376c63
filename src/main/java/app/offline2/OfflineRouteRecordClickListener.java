/*
 * Handles clicks on the route/record screen, with the action code choosing what happens. 0 removes
 * the fragment from its activity, 1 clears the search text and filter, 2 filters by the typed
 * text, 3 switches to tab 0, and any other value switches to tab 1. Clearing and tab switches are
 * refused while either list is scrolling. Tab switches also share the fragment's 100 ms click
 * debounce with the item listeners.
 */
package app.offline2;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnodor.offroadearth.business.offline.core.view.OfflineRouteRecordListFragment;

public final class OfflineRouteRecordClickListener implements View.OnClickListener {

    public final int action;
    public final OfflineRouteRecordListFragment fragment;

    public OfflineRouteRecordClickListener(OfflineRouteRecordListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // 返回
            case 0 : {
                try {
                    // A detached fragment has no activity, so this call throws and the catch only
                    // logs it. commitAllowingStateLoss lets the removal go through even after the
                    // activity has saved its state.
                    FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            // 清除搜索
            case 1 : {
                if (!fragment.isLoading && !fragment.isRecordLoading) {
                    fragment.searchInput.setText("");
                    OfflineRouteRecordListFragment.filterList(fragment, "");
                }

                break;
            }

            // 搜索
            case 2 : {
                OfflineRouteRecordListFragment.filterList(fragment, fragment.searchInput.getText().toString());
                break;
            }

            case 3 : {
                if (fragment.isLoading || fragment.isRecordLoading) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                if (currentTime - fragment.lastTime >= 100) {
                    fragment.lastTime = currentTime;
                    // Choosing the tab already shown changes nothing, though the tap still resets
                    // the debounce time. Otherwise the search text is cleared before the title and
                    // list visibility are refreshed for the new tab.
                    if (fragment.currentTab != 0) {
                        fragment.searchInput.setText("");
                        fragment.currentTab = 0;
                        OfflineRouteRecordListFragment.updateTabTitle(fragment);
                        OfflineRouteRecordListFragment.updateListVisibility(fragment);
                    }

                }
                break;
            }

            default : {
                if (fragment.isLoading || fragment.isRecordLoading) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                if (currentTime - fragment.lastTime >= 100) {
                    fragment.lastTime = currentTime;
                    if (fragment.currentTab != 1) {
                        fragment.searchInput.setText("");
                        fragment.currentTab = 1;
                        OfflineRouteRecordListFragment.updateTabTitle(fragment);
                        OfflineRouteRecordListFragment.updateListVisibility(fragment);
                    }

                }
                break;
            }

        }
    }
}
