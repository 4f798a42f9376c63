/*
 * Handles the selection bar and the search bar of the folder list fragment, with `actionId`
 * picking the action. 0 leaves multi-check mode and resets the select-all flag. 1 toggles
 * select-all across every adapter row. 2 hides the keyboard and runs a search. Any other id
 * empties the search box and reloads the full list.
 */
package app.folder.handlers;

import android.view.View;

import app.AppConfig;
import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FolderSelectClickHandler implements View.OnClickListener {
    public final int actionId;
    public final FolderListFragment fragment;

    public FolderSelectClickHandler(FolderListFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FolderListFragment this_ = fragment;
        switch (actionId) {
            case 0:
                this_.allSelected = false;
                FolderListFragment.multiCheckMode.set(false);
                return;
            case 1:
                // toggle select all
                this_.allSelected = !this_.allSelected;
                // Checks every adapter row and records it in `selectedItems` keyed by id. A row
                // already present is replaced, and rows sharing an id collapse into one map entry.
                if (this_.allSelected) {
                    for (int i = 0; i < this_.adapter.getCount(); i++) {
                        FolderItemEntity item = this_.adapter.getItem(i);
                        item.multiCheck.set(true);
                        this_.selectedItems.put(item.id, item);
                    }
                } else {
                    HashMap map = this_.selectedItems;
                    if (map != null && !map.isEmpty()) {
                        // Iterates a copy of the selected values and unchecks each one, including
                        // items that are no longer in the adapter. The map is cleared only
                        // afterwards.
                        for (Iterator iterator = new ArrayList<>(this_.selectedItems.values()).iterator(); iterator.hasNext();) {
                            FolderItemEntity entity = (FolderItemEntity) iterator.next();
                            entity.multiCheck.set(false);
                        }
                        this_.selectedItems.clear();
                    }
                }
                return;
            case 2:
                AppConfig.hideKeyboard(this_.getContext(), this_.searchEdit);
                this_.searchItems(false);
                return;
            default:
                // Clearing the text comes before the reload, so the reloaded list matches an empty
                // search box.
                this_.searchEdit.setText("");
                this_.loadItemList();
                return;
        }
    }
}
