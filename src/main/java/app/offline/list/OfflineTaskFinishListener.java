/*
 * Reacts to the end of an offline map download. When the change finishes, it marks the item with
 * status 11 and asks the adapter to redraw that row. It then queues a follow-up task on the
 * offline helper's executor, passing the task's directory, the downloaded file path and a relay
 * back to the adapter and item. A false result does nothing.
 */
package app.offline.list;

import android.os.Handler;

import com.telnodor.offroadearth.business.offline.core.adapter.OfflineMapListAdapter;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapChangeStateListener;
import com.qw.download.DownloadInfo;

import app.account.AccountTask;
import app.account3.CallbackRelay;
import app.shared.SharedInstances;
import app.offline.task.OfflineMapHelper;

import java.io.File;

public final class OfflineTaskFinishListener implements IOfflineMapChangeStateListener {
   public final OfflineMapListAdapter adapter;
   public final OfflineMapData offlineMapData;
   public final int position;
   public final DownloadInfo downloadInfo;

   public OfflineTaskFinishListener(OfflineMapListAdapter adapter, OfflineMapData data, int position, DownloadInfo downloadInfo, OfflineItemViewHolder holder) {
      this.adapter = adapter;
      this.offlineMapData = data;
      this.position = position;
      this.downloadInfo = downloadInfo;
   }

   @Override
   public final void onChangeFinish(boolean finished) {
      if (finished) {
         final OfflineMapData data = this.offlineMapData;
         data.setStatus(11);
         ((Handler) SharedInstances.instance.owner).post(() -> this.adapter.notifyItemChanged(this.position));
         final String path = this.downloadInfo.getPath();
         final boolean debug = OfflineMapListAdapter.debug;
         final OfflineMapListAdapter adapter = this.adapter;

         final OfflineMapHelper helper = OfflineMapHelper.getInstance();
         final String taskId = data.getTaskId();
         // The directory is the helper's lastUrl joined to the task id; for lastUrl "/maps" and
         // task id "7" this gives "/maps/7".
         final String taskDir = helper.lastUrl + File.separator + taskId;
         final OfflineMapHelper executorHelper = OfflineMapHelper.getInstance();
         final CallbackRelay relay = new CallbackRelay(adapter, data, 9, path);

         executorHelper.executor.execute(new AccountTask(
            4, executorHelper, taskDir, relay, path
         ));
      }
   }
}
