/*
 * Receives the result of a download-task request for one OfflineMapData and passes it on to the
 * popup's poly listener. Each callback first posts a DistrictDismissRunnable, with 0 for success
 * and 1 for failure, to the Handler kept in SharedInstances.instance.owner. It then calls the
 * popup's downloadListener if one is set. On success the data object is filled in before either
 * step, so the listener receives the updated instance.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.os.Handler;

import app.offline2.DistrictDismissRunnable;
import app.shared.SharedInstances;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;

public final class HandlerDownloadTaskListener implements ICreateDownloadTaskListener {

    public final OfflineMapDownloadPopup popup;
    public final OfflineMapData data;

    public HandlerDownloadTaskListener(OfflineMapDownloadPopup popup, OfflineMapData data) {
        this.popup = popup;
        this.data = data;
    }

    @Override
    public final void onFailed(String message) {
        com.google.android.gms.common.UiResultListener handler = SharedInstances.instance;
        DistrictDismissRunnable runnable = new DistrictDismissRunnable(this, 1);
        ((Handler) handler.owner).post(runnable);
        OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener listener = popup.downloadListener;
        if (listener != null) {
            // downloadListener is read at callback time, so a listener set on the popup after this
            // object was built is still reached; a null listener skips this step.
            listener.onCreateFailed(message);
        }
    }

    @Override
    public final void onTaskCreated(String url, String taskId) {
        OfflineMapData myData = data;
        // The same OfflineMapData given to the constructor is changed in place: the service's URL
        // and task id are stored and status is reset to 0.
        myData.setDownloadUrl(url);
        myData.setTaskId(taskId);
        myData.setStatus(0);

        com.google.android.gms.common.UiResultListener handler = SharedInstances.instance;
        DistrictDismissRunnable runnable = new DistrictDismissRunnable(this, 0);
        ((Handler) handler.owner).post(runnable);
        OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener listener = popup.downloadListener;
        if (listener != null) {
            listener.onCreateSuccess(myData);
        }
    }
}
