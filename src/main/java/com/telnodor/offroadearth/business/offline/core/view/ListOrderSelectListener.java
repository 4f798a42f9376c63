/*
 * Reacts to an item picked in the list's order popup by re-sorting the fragment's filteredMaps in
 * place, then refreshing the adapter and the empty state. Items come in pairs that share a
 * comparator key and differ only in its boolean flag: 1 and 2 use key 1, 3 and 4 use key 0, and 5
 * and 6 use key 2.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import app.offline2.OfflineMapClickListener;
import app.offline2.OfflineMapComparator;
import stat.OfflineStatManager;

import java.util.Collections;

/**
 * Applies the chosen sort order to the list fragment's filtered maps; 11 (add) opens the area
 * picker.
 */
public final class ListOrderSelectListener implements OfflineOperateSelectView.IOfflineOrderPopupListener {

    public final OfflineMapListFragment fragment;

    public ListOrderSelectListener(OfflineMapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectItem(int selectItem) {
        // The choice is stored even for 11 or an unknown value, and neither of those changes the
        // list order.
        fragment.selectedTab = selectItem;
        if (selectItem == 1) {
            Collections.sort(fragment.filteredMaps, new OfflineMapComparator(true, 1));
        } else if (selectItem == 2) {
            Collections.sort(fragment.filteredMaps, new OfflineMapComparator(false, 1));
        } else if (selectItem == 3) {
            Collections.sort(fragment.filteredMaps, new OfflineMapComparator(true, 0));
        } else if (selectItem == 4) {
            Collections.sort(fragment.filteredMaps, new OfflineMapComparator(false, 0));
        } else if (selectItem == 5) {
            Collections.sort(fragment.filteredMaps, new OfflineMapComparator(true, 2));
        } else if (selectItem == 6) {
            Collections.sort(fragment.filteredMaps, new OfflineMapComparator(false, 2));
        } else if (selectItem == 11) {
            // 11 is the popup's add item: it opens the same area picker as the download button.
            new OfflineMapClickListener(fragment, 4).onClick(fragment.downloadButton);
        }

        // The adapter gets the very list sorted above and then redraws. This runs for every item,
        // including 11.
        fragment.adapter.dataList = fragment.filteredMaps;
        fragment.adapter.notifyDataSetChanged();

        fragment.updateEmptyState();

        // One action is logged per selection, whatever the item.
        OfflineStatManager.getInstance().recordAction("listOrder");
    }
}
