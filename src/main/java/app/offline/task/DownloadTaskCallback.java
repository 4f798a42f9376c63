/*
 * Receives the outcome of a download-task generation request and moves it onto OfflineMapHelper's
 * single-thread executor. A failure is wrapped in a OneArgTaskRunnable whose first argument
 * depends on mode. A success goes to OfflineMapHelper.insertOfflineMapData, which queues the
 * database insert. Both paths use the same executor, so this handling runs one at a time with the
 * helper's other queued work.
 */
package app.offline.task;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.network.listener.IGenerateDownTaskListener;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;

public final class DownloadTaskCallback implements IGenerateDownTaskListener {
    public final int mode;
    public final OfflineMapHelper helper;
    public final ICreateDownloadTaskListener listener;
    public final OfflineMapData offlineMapData;

    public DownloadTaskCallback(int mode, OfflineMapData offlineMapData, OfflineMapHelper helper, ICreateDownloadTaskListener listener) {
        this.mode = mode;
        this.helper = helper;
        this.listener = listener;
        this.offlineMapData = offlineMapData;
    }

    @Override // com.telnodor.offroadearth.business.offline.core.network.listener.IGenerateDownTaskListener
    public final void onFailed(String errorMsg) {
        OfflineMapHelper helper = this.helper;
        switch (this.mode) {
            case 0:
                // The runnable is given this callback and the error message. Mode 0 passes 26,
                // mode 1 passes 27 and any other mode passes 28.
                helper.executor.execute(new OneArgTaskRunnable(26, this, errorMsg));
                return;
            case 1:
                helper.executor.execute(new OneArgTaskRunnable(27, this, errorMsg));
                return;
            default:
                helper.executor.execute(new OneArgTaskRunnable(28, this, errorMsg));
                return;
        }
    }

    @Override // com.telnodor.offroadearth.business.offline.core.network.listener.IGenerateDownTaskListener
    public final void onSuccess(String downloadUrl, String taskId, double centerLat, double centerLon) {
        // All three branches make the identical call, so mode has no effect on success. Latitude
        // and longitude are forwarded in the order insertOfflineMapData declares them.
        switch (this.mode) {
            case 0:
                OfflineMapHelper.insertOfflineMapData(centerLat, centerLon, this.offlineMapData, this.helper, this.listener, downloadUrl, taskId);
                return;
            case 1:
                OfflineMapHelper.insertOfflineMapData(centerLat, centerLon, this.offlineMapData, this.helper, this.listener, downloadUrl, taskId);
                return;
            default:
                OfflineMapHelper.insertOfflineMapData(centerLat, centerLon, this.offlineMapData, this.helper, this.listener, downloadUrl, taskId);
                return;
        }
    }
}
