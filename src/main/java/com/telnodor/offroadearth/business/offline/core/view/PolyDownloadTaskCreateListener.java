/*
 * Receives the outcome of creating a polygon download task from the popup opened by
 * PolygonDrawClickListener. Both outcomes are handed to the earth fragment's root layout through
 * View.post, so the follow-up runs on the UI thread. The failure path passes no error text on,
 * while the success path passes the created map.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import app.controller.ActionRunnable;
import app.offline.task.DispatchRunnable;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

public final class PolyDownloadTaskCreateListener implements OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener {
    public final PolygonDrawClickListener parent;

    public PolyDownloadTaskCreateListener(PolygonDrawClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCreateFailed(String errorMessage) {
        OfflineMapEarthFragment fragment = this.parent.fragment;
        fragment.rootLayout.post(new ActionRunnable(this, 29));
    }

    @Override
    public final void onCreateSuccess(OfflineMapData offlineMap) {
        OfflineMapEarthFragment fragment = this.parent.fragment;
        fragment.rootLayout.post(new DispatchRunnable(4, this, offlineMap));
    }
}
