/*
 * Applies the result of deleting one offline map item: type 0 means success and any other value
 * failure. Both branches reach the list fragment through the holder's target dispatcher, its owner
 * item listener, and that listener's owner. On success the item at the listener's position is
 * removed, the adapter is rebound and redrawn, the operate popup closes and a toast appears. On
 * failure only a toast is shown.
 */
package app.offline2;

import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemOperateClickListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;

import app.callback.CallbackDispatcher;
import app.callback2.CallbackAdapter;

import java.util.ArrayList;

/**
 * 删除事件
 */
public final class OfflineMapDeleteTask implements Runnable{

    public final CallbackAdapter holder;
    // 0 success
    // 1 fail
    public final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0 : {
                OfflineItemOperateClickListener view = (OfflineItemOperateClickListener) ((CallbackDispatcher) holder.target).owner;
                OfflineMapListFragment fragment = view.owner.fragment;
                int position = view.position;
                ArrayList filteredMaps = fragment.filteredMaps;
                // Removal happens only if the position is in range for the filtered list. allMaps
                // is checked separately at the same index, so if it is shorter, nothing is removed
                // from it.
                if (filteredMaps != null && filteredMaps.size() > position) {
                    fragment.filteredMaps.remove(position);
                    ArrayList allMaps = fragment.allMaps;
                    if (allMaps != null && allMaps.size() > position) {
                        allMaps.remove(position);
                    }
                    OfflineMapListAdapter adapter = fragment.adapter;
                    // Rebinding dataList before notifying makes the adapter draw the shortened
                    // list, then the fragment refreshes its empty-state view.
                    adapter.dataList = fragment.filteredMaps;
                    adapter.notifyDataSetChanged();
                    fragment.updateEmptyState();
                }
                // The popup is dismissed and the success toast shown even when the position was
                // out of range and nothing was removed.
                CallbackDispatcher dispatcher = (CallbackDispatcher) holder.target;
                ((OfflineItemOperateClickListener) dispatcher.owner).owner.fragment.operatePopup.dismiss();
                OfflineMapListFragment listFragment = ((OfflineItemOperateClickListener) dispatcher.owner).owner.fragment;
                listFragment.showMiddleToast(listFragment.getContext().getString(R.string.offline_delete_success_toast));
                break;
            }

            default : {
                BaseFragment fragment = ((OfflineItemOperateClickListener) ((CallbackDispatcher) holder.target).owner).owner.fragment;
                fragment.showMiddleToast("删除失败");
                break;
            }
        }

    }

    public OfflineMapDeleteTask(CallbackAdapter holder, int type) {
        this.type = type;
        this.holder = holder;
    }
}
