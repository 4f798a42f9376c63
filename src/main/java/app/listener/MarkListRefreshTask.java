/*
 * Pushes the fragment's displayList into the list UI on the main thread. It ends the refresh
 * layout's refresh, replaces the adapter's items with displayList, notifies the adapter and
 * updates the empty view. Both action values run the same steps.
 */
package app.listener;

import com.telnodor.offroadearth.business.markpoint.core.adapter.MarkListAdapter;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;

import java.util.ArrayList;

public final class MarkListRefreshTask implements Runnable {
    public final MarkListFragment fragment;
    public final int action;

    public MarkListRefreshTask(MarkListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0 -> {
                this.fragment.refreshLayout.finishRefresh();
                MarkListAdapter adapter = fragment.adapter;
                ArrayList markPoints = adapter.markPoints;
                // The adapter keeps its own list and gets a copy rather than displayList itself.
                // Later changes to displayList therefore stay off screen until the next refresh.
                markPoints.clear();
                markPoints.addAll(fragment.displayList);
                fragment.adapter.notifyDataSetChanged();
                fragment.updateEmptyView();
            }
            default -> {
                this.fragment.refreshLayout.finishRefresh();
                MarkListAdapter adapter = this.fragment.adapter;
                ArrayList markPoints = adapter.markPoints;
                markPoints.clear();
                markPoints.addAll(this.fragment.displayList);
                this.fragment.adapter.notifyDataSetChanged();

                this.fragment.updateEmptyView();
            }
        }
    }
}
