/*
 * Handles every click on the offline map list screen, with the action code fixed at construction
 * choosing what happens. 0 finishes the activity as cancelled, 1 clears the search box and shows
 * all maps, and 2 filters by the typed text and records a search stat. 3 opens the operate/sort
 * menu, and any other value opens the add-map picker. Clear and add read state the fragment shares
 * with other listeners: the scroll flag set by the list's scroll listener, and the last click
 * time.
 */
package app.offline2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.view.ListOrderSelectListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineAddSelectListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapSelectPopup;
import com.telnodor.offroadearth.business.offline.core.view.OfflineOperateSelectView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import stat.OfflineStatManager;

import java.util.ArrayList;

public final class OfflineMapClickListener implements View.OnClickListener {

    public final int action;
    public final OfflineMapListFragment fragment;

    public OfflineMapClickListener(OfflineMapListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        switch (action) {
            // back
            // 返回
            case 0 : {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // A detached fragment has no activity and the click does nothing.
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }

                break;
            }

            // clearSearch
            // 清除搜索
            case 1 : {
                // hasSearchText is true while the list is scrolling, so clearing only happens once
                // the list is idle.
                if (!fragment.hasSearchText) {
                    fragment.searchInput.setText("");
                    OfflineMapListFragment.filterMaps(fragment, "");
                }

                break;
            }

            // search
            // 搜索
            case 2 : {
                // The stat is recorded once per tap after filtering, even when the typed text is
                // empty.
                OfflineMapListFragment.filterMaps(fragment, fragment.searchInput.getText().toString());
                // 数据埋点
                OfflineStatManager.getInstance().recordAction("listSearch");

                break;
            }

            // 更多按钮
            case 3 : {
                Context context = fragment.getContext();
                if (context != null) {
                    // The menu is built with the fragment's selected tab and reports choices
                    // through a listener bound to the same fragment. With no context, nothing is
                    // shown.
                    OfflineOperateSelectView selectView = new OfflineOperateSelectView(context, fragment.selectedTab);
                    selectView.setListener(new ListOrderSelectListener(fragment));
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.d = Boolean.TRUE;
                    popupInfo.f = fragment.moreButton;
                    selectView.popupInfo = popupInfo;
                    selectView.show();
                }
                break;
            }

            // add btn click
            default : {
                long currentTime = System.currentTimeMillis();
                // Taps less than 100 ms apart are dropped. After an accepted tap at 1000 ms, a tap
                // at 1060 ms returns here, while one at 1100 ms goes on and becomes the new
                // reference time.
                if (currentTime - fragment.lastClickTime < 100) {
                    return;
                }
                fragment.lastClickTime = currentTime;
                ArrayList filteredMaps = fragment.filteredMaps;
                // At most 10 maps may be listed. With 10 or more filtered entries, a toast
                // formatted with 10 replaces the picker; the count is taken from the filtered
                // list, not allMaps.
                if (filteredMaps != null && filteredMaps.size() >= 10) {
                    String toast = fragment.getString(R.string.offline_map_item_count_max_toast);
                    fragment.showMiddleToast(String.format(toast, Integer.valueOf(10)));
                } else {
                    // A new picker replaces any earlier one held by the fragment, and its
                    // selections go to a listener bound to that fragment.
                    fragment.selectPopup = new OfflineMapSelectPopup(fragment.getContext());
                    fragment.selectPopup.setOfflineSelectListener(new OfflineAddSelectListener(fragment));
                    fragment.getContext();
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.b = Boolean.TRUE;
                    BasePopupView selectPopup = fragment.selectPopup;
                    selectPopup.popupInfo = popupInfo;
                    selectPopup.show();
                }
                break;
            }

        }
    }
}
