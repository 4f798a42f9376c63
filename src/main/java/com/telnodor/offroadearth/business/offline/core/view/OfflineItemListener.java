/*
 * Receives per-row events from the offline map list adapter: it starts a periodic refresh task for
 * a row and opens the row's operation popup. Both events are ignored while hasSearchText is set.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import app.offline2.OfflineMapTimerTask;
import com.lxj.xpopup.core.PopupInfo;

import java.util.Timer;

public final class OfflineItemListener implements OfflineMapListAdapter.OnItemListener {

    public final OfflineMapListFragment fragment;

    public OfflineItemListener(OfflineMapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemTaskCreate(int position) {
        if (fragment.hasSearchText) {
            return;
        }

        final OfflineMapData offlineMap = fragment.filteredMaps.get(position);
        if (offlineMap == null) {
            return;
        }
        // The timer and the task live on the fragment and are created only when absent. While a
        // task exists, later calls schedule nothing, whatever row they name.
        if (fragment.refreshTimer == null) {
            fragment.refreshTimer = new Timer();
        }
        if (fragment.refreshTask == null) {
            fragment.refreshTask = new OfflineMapTimerTask(this, offlineMap, position);
            // The task runs at once and then every 5000 ms.
            fragment.refreshTimer.schedule(fragment.refreshTask, 0, 5000);
        }
    }

    @Override
    public final void onOperateShow(View view, int position) {
        if (fragment.hasSearchText) {
            return;
        }

        fragment.operatePopup = new OfflineItemOperatePopup(fragment.getContext());
        // A new popup is made on each call and is bound to this row's position.
        fragment.operatePopup.setOnOperateClickListener(new OfflineItemOperateClickListener(this, position));

        fragment.getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = Boolean.TRUE;
        fragment.operatePopup.popupInfo = popupInfo;
        fragment.operatePopup.show();
    }
}
