/*
 * Handles tab selection in the folder list. If multi-select is active, it unchecks and forgets
 * every selected item and refreshes the selection text. It then maps the tab position to
 * filterType, where position 0 becomes -1 and also resets the current folder and the path bar.
 * Finally it logs a stat action for that filter and reloads the item list.
 */
package app.folder.handlers;

import stat3.FolderStatManager;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.google.android.material.tabs.TabLayout;

import app.data.FolderItemEntity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 文件夹列表标签切换回调：多选模式下先清空已选项，再按标签设置筛选类型、上报事件并重新加载列表。
 */
public final class FolderTabListener implements TabLayout.OnTabSelectedListener {
    public final FolderListFragment fragment;

    public FolderTabListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        boolean multiCheckModeEnabled = FolderListFragment.multiCheckMode.get();
        if (multiCheckModeEnabled) {
            fragment.allSelected = false;
            if (fragment.selectedItems != null && !fragment.selectedItems.isEmpty()) {
                // The loop walks a copy of the values, so it does not depend on the map, which is
                // cleared right after.
                Iterator<FolderItemEntity> it = new ArrayList<>(fragment.selectedItems.values()).iterator();
                while (it.hasNext()) {
                    FolderItemEntity item = it.next();
                    // Clearing each item's multiCheck flag makes its row show as unchecked.
                    item.multiCheck.set(false);
                }
                fragment.selectedItems.clear();
            }
            FolderListFragment.updateSelectionText(fragment);
        }
        if (tab.getPosition() == 0) {
            // Position 0 means no filter, shown as -1, and a return to the root: the path bar is
            // rebuilt with only pathView.
            fragment.filterType = -1;
            fragment.currentFolder = null;
            fragment.pathLayout.removeAllViews();
            fragment.pathLayout.addView(fragment.pathView);
        } else {
            // Other positions are used directly as filterType. For example, position 2 gives
            // filterType 2 and logs "listFavor".
            fragment.filterType = tab.getPosition();
        }
        int filterType = fragment.filterType;
        // Only -1 and 1 to 4 are logged, so a position above 4 still reloads the list but logs
        // nothing.
        if (filterType == -1) {
            FolderStatManager.logAction("list");
        } else if (filterType == 1) {
            FolderStatManager.logAction("listMark");
        } else if (filterType == 2) {
            FolderStatManager.logAction("listFavor");
        } else if (filterType == 3) {
            FolderStatManager.logAction("listRoute");
        } else if (filterType == 4) {
            FolderStatManager.logAction("listRecord");
        }
        fragment.loadItemList();
    }
}
