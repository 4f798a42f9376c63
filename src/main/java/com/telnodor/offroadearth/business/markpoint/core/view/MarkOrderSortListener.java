/*
 * Applies a sort order chosen in MarkOrderSelectView. It stores the code as the fragment's
 * listMode, sorts displayList in place, copies the result into the adapter's markPoints, refreshes
 * the rows and the empty view, and sends a statistics event.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import app.listener.MarkComparator;
import app.markpoint.MarkPointStatManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 排序 {@link MarkOrderSelectView}
 * 刷新 {@link MarkListFragment#adapter}
 */
public final class MarkOrderSortListener implements MarkOrderSelectView.IMarkOrderPopupListener {

    public final MarkListFragment fragment;

    public MarkOrderSortListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectItem(int index) {
        final MarkListFragment fragment = this.fragment;
        // listMode is stored before the checks, so a code outside 1 to 4 is kept even though the
        // list is not re-sorted.
        fragment.listMode = index;
        if (index == 1) {
            // Codes 1 and 2 pass 1 as the comparator's second argument, and 3 and 4 pass 0; odd
            // codes pass true and even codes pass false.
            Collections.sort(fragment.displayList, new MarkComparator(true,  1));
        } else if (index == 2) {
            Collections.sort(fragment.displayList, new MarkComparator(false, 1));
        } else if (index == 3) {
            Collections.sort(fragment.displayList, new MarkComparator(true,  0));
        } else if (index == 4) {
            Collections.sort(fragment.displayList, new MarkComparator(false, 0));
        }
        ArrayList markPoints = fragment.adapter.markPoints;
        // The adapter list is cleared and refilled in displayList's order, and
        // notifyDataSetChanged then redraws every row.
        markPoints.clear();
        markPoints.addAll(fragment.displayList);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();

        MarkPointStatManager.sendEvent("listOrder");
    }
}
