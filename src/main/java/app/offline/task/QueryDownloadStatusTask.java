/*
 * Asks the network layer for the status of a download task. A non-zero mode only defers the work,
 * so the request itself is always built by a mode-0 instance. That instance reads the task id and
 * submits a BackgroundTask to the network manager's executor, using a CallbackAdapter that wraps
 * this task.
 */
package app.offline.task;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IQueryDownloadTaskStatusListener;

import app.callback2.CallbackAdapter;
import app.offline.network.OfflineMapNetworkManager;
import app.task.BackgroundTask;

public final class QueryDownloadStatusTask implements Runnable {
    public final int mode;
    public final OfflineMapHelper helper;
    public final OfflineMapData offlineMapData;
    public final IQueryDownloadTaskStatusListener listener;

    public QueryDownloadStatusTask(OfflineMapHelper helper, OfflineMapData offlineMapData, IQueryDownloadTaskStatusListener listener, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.offlineMapData = offlineMapData;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The task id is read when the task runs, not when it was created, so an id set in
                // between is picked up.
                String taskId = this.offlineMapData.getTaskId();
                OfflineMapNetworkManager networkManager = OfflineMapNetworkManager.getInstance();
                CallbackAdapter callback = new CallbackAdapter(this, 12);
                networkManager.executor.execute(new BackgroundTask(networkManager, taskId, 7, callback));
                break;
            default:
                // re-dispatch the query onto the helper's executor
                helper.executor.execute(new QueryDownloadStatusTask(helper, offlineMapData, listener, 0));
                break;
        }
    }
}
