package app.offline2;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IQueryDownloadTaskStatusListener;

import app.offline.task.DispatchRunnable;

import java.util.ArrayList;

/**
 * Mirrors each status and size change into the matching allMaps entry, then posts action 0 so the
 * list is redrawn on the UI thread.
 */
public final class OfflineMapStatusListener implements IQueryDownloadTaskStatusListener {
    public final int index;
    public final OfflineMapData mapData;
    public final DispatchRunnable owner;

    public OfflineMapStatusListener(DispatchRunnable dispatchRunnable, OfflineMapData offlineMapData, int index) {
        this.owner = dispatchRunnable;
        this.mapData = offlineMapData;
        this.index = index;
    }

    @Override // com.telnodor.offroadearth.business.offline.core.listener.IQueryDownloadTaskStatusListener
    public final void onStatusChanged(int status, long size) {
        this.mapData.setStatus(status);
        this.mapData.setSize(size);
        DispatchRunnable dispatchRunnable = this.owner;
        // The entry is found by identity, not by index, as maps may have been added or deleted
        // since the query was sent. A map no longer listed is skipped, but the refresh is still
        // posted.
        ArrayList<OfflineMapData> allMaps = ((OfflineMapListCallback) dispatchRunnable.target).fragment.allMaps;
        int position = allMaps.indexOf(this.mapData);
        OfflineMapData offlineMapData = position < 0 ? null : allMaps.get(position);
        if (offlineMapData != null) {
            offlineMapData.setSize(size);
            offlineMapData.setStatus(status);
        }
        ((OfflineMapListCallback) dispatchRunnable.target).fragment.rootLayout.post(new UiActionRunnable(this, 0));
    }
}
