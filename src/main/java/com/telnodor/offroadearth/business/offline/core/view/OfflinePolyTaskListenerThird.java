/*
 * Forwards the result of creating a polygon download task to the fragment held by the given
 * OfflineEarthDrawClickListener. Each callback queues a runnable on that fragment's rootLayout
 * instead of acting directly, so the reaction happens on the UI thread.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import app.controller.ActionRunnable;
import app.offline.task.DispatchRunnable;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

public final class OfflinePolyTaskListenerThird implements OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener {

    public final OfflineEarthDrawClickListener listener;

    public OfflinePolyTaskListenerThird(OfflineEarthDrawClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCreateFailed(String message) {
        OfflineEarthDrawClickListener asad = listener;
        // The failure path queues an ActionRunnable tagged 28 and ignores the message text.
        asad.fragment.rootLayout.post(new ActionRunnable(this, 28));
    }

    @Override
    public final void onCreateSuccess(OfflineMapData data) {
        OfflineEarthDrawClickListener asad = listener;
        // Success hands the created data over inside a DispatchRunnable tagged 3.
        asad.fragment.rootLayout.post(new DispatchRunnable(3, this, data));
    }
}
