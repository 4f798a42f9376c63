/*
 * A timer task that, on each run, asks the shared offline map helper to query the download status
 * of one map on the helper's executor. Because the query runs there, the timer thread does no
 * querying itself. The query is given mode 1 and a result listener built from this task with code
 * 12, and results come back through that listener.
 */
package app.offline2;

import android.util.Log;

import app.offline.task.OfflineMapHelper;
import app.offline.task.QueryDownloadStatusTask;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.view.OfflineItemListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;

import java.util.TimerTask;

public final class OfflineMapTimerTask extends TimerTask {

    public final OfflineItemListener fragment;

    public final OfflineMapData data;

    public final int index;

    public OfflineMapTimerTask(OfflineItemListener fragment, OfflineMapData data, int index) {
        this.fragment = fragment;
        this.data = data;
        this.index = index;
    }

    @Override
    public final void run() {
        if(OfflineMapListFragment.DEBUG) {
            Log.d("OfflineMapListFragment", "on timer task run");
        }
        OfflineMapHelper helper = OfflineMapHelper.getInstance();
        com.google.android.gms.common.UiResultListener callback = new com.google.android.gms.common.UiResultListener(this, 12);
        helper.executor.execute(new QueryDownloadStatusTask(helper, data, callback, 1));
    }
}
