/*
 * Relays the result of creating a polygon download task back to the district fragment. Neither
 * callback does the work itself: each posts a runnable to the fragment's districtList, so the
 * follow-up runs on the UI thread whatever thread reported the result.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import app.controller.ActionRunnable;
import app.offline.task.DispatchRunnable;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

public final class DistrictPolyTaskListener implements OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener {

    public final OfflineMapDistrictFragment fragment;

    public DistrictPolyTaskListener(OfflineMapDistrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateFailed(String message) {
        // The failure message is not passed on; only an ActionRunnable tagged 26 is queued on the
        // list view.
        fragment.districtList.post(new ActionRunnable(this, 26));
    }

    @Override
    public final void onCreateSuccess(OfflineMapData data) {
        // The created OfflineMapData rides inside a DispatchRunnable tagged 1 and is handled only
        // when the list's queue runs it.
        fragment.districtList.post(new DispatchRunnable(1, this, data));
    }
}
