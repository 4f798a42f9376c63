/*
 * Handles the outcome of a download-task request for OfflineMapDownloadPopup. Both callbacks queue
 * a BufferDownloadDismissRunnable on the popup's rootLayout, with 0 for success and 1 for failure.
 * Each then forwards the result to the popup's downloadListener if it is set.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import app.offline2.BufferDownloadDismissRunnable;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;

public final class ViewDownloadTaskListener implements ICreateDownloadTaskListener {

    public final OfflineMapDownloadPopup popup;
    public final OfflineMapData data;

    public ViewDownloadTaskListener(OfflineMapDownloadPopup popup, OfflineMapData data) {
        this.popup = popup;
        this.data = data;
    }

    @Override
    public final void onFailed(String message) {
        OfflineMapDownloadPopup asdf = popup;
        // Failure passes the service message unchanged to the listener; a null listener leaves
        // only the queued runnable.
        asdf.rootLayout.post(new BufferDownloadDismissRunnable(this, 1));
        OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener listener = asdf.downloadListener;
        if (listener != null) {
            listener.onCreateFailed(message);
        }
    }

    @Override
    public final void onTaskCreated(String url, String taskId) {
        OfflineMapData mylvdata = data;
        // The same OfflineMapData given to the constructor is updated in place: the URL and task
        // id are stored and status is reset to 0, so onCreateSuccess receives the filled-in
        // object.
        mylvdata.setDownloadUrl(url);
        mylvdata.setTaskId(taskId);
        mylvdata.setStatus(0);
        OfflineMapDownloadPopup asdf = popup;
        asdf.rootLayout.post(new BufferDownloadDismissRunnable(this, 0));
        OfflineMapDownloadPopup.OnCreatePolyDownloadTaskListener listener = asdf.downloadListener;
        if (listener != null) {
            listener.onCreateSuccess(mylvdata);
        }
    }
}
