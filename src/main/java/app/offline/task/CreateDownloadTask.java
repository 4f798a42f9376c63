/*
 * Starts generation of an offline-map download task on the network manager's executor and routes
 * the answer back through OfflineMapHelper. run wraps the listener, data and helper in a
 * DownloadTaskCallback and submits a DownloadTileTask. Mode 0 pairs callback mode 0 with tile-task
 * argument 0, and every other mode pairs callback mode 1 with argument 2.
 */
package app.offline.task;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;

import app.offline.network.DownloadTileTask;
import app.offline.network.OfflineMapNetworkManager;

public final class CreateDownloadTask implements Runnable {
    public final int mode;
    public final OfflineMapHelper helper;
    public final OfflineMapData offlineMapData;
    public final ICreateDownloadTaskListener listener;

    public CreateDownloadTask(int mode, OfflineMapData offlineMapData, OfflineMapHelper helper, ICreateDownloadTaskListener listener) {
        this.mode = mode;
        this.helper = helper;
        this.offlineMapData = offlineMapData;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ICreateDownloadTaskListener listener = this.listener;
        OfflineMapData offlineMapData = this.offlineMapData;
        OfflineMapHelper helper = this.helper;
        // Only 0 is tested. Any other value, including negatives, takes the default branch, so
        // modes 1 and 5 behave the same.
        switch (this.mode) {
            case 0:
                OfflineMapNetworkManager networkManager = OfflineMapNetworkManager.getInstance();
                DownloadTaskCallback callback = new DownloadTaskCallback(0, offlineMapData, helper, listener);
                // Submitting is asynchronous: run returns before any network work finishes, and
                // the outcome arrives later through the callback.
                networkManager.executor.execute(new DownloadTileTask(networkManager, offlineMapData, callback, 0));
                break;
            default:
                OfflineMapNetworkManager networkManager2 = OfflineMapNetworkManager.getInstance();
                DownloadTaskCallback callback2 = new DownloadTaskCallback(1, offlineMapData, helper, listener);
                networkManager2.executor.execute(new DownloadTileTask(networkManager2, offlineMapData, callback2, 2));
                break;
        }
    }
}
