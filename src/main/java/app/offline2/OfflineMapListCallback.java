/*
 * Receives the results of offline map list queries and of download-task creation, and hands them
 * to an OfflineMapListFragment. Each callback that acts posts a DispatchRunnable onto one of the
 * fragment's views. The runnable carries an action code (7 for a created task, 5 for a fetched
 * list), this callback and the data.
 */
package app.offline2;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.listener.IGetOfflineMapListListener;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapListFragment;

import app.offline.task.DispatchRunnable;

import java.util.ArrayList;

public final class OfflineMapListCallback implements IGetOfflineMapListListener, IOfflineMapListener {
    public final OfflineMapListFragment fragment;

    public OfflineMapListCallback(OfflineMapListFragment offlineMapListFragment) {
        this.fragment = offlineMapListFragment;
    }

    @Override // com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapListener
    public final void onDownloadTaskCreated(OfflineMapData offlineMapData) {
        OfflineMapListFragment offlineMapListFragment = this.fragment;
        // Closes the district fragment and sets the new map's status to 0 before posting, so the
        // posted action sees that status.
        offlineMapListFragment.districtFragment.closeFragment();
        offlineMapData.setStatus(0);
        offlineMapListFragment.recyclerView.post(new DispatchRunnable(7, this, offlineMapData));
    }

    /**
     * A failed list fetch is ignored: nothing is posted and the fragment keeps the list it already
     * shows.
     */
    @Override // com.telnodor.offroadearth.business.offline.core.listener.IGetOfflineMapListListener
    public final void onGetFailed(String str) {
    }

    @Override // com.telnodor.offroadearth.business.offline.core.listener.IGetOfflineMapListListener
    public final void onGetSuccess(ArrayList arrayList, ArrayList arrayList2) {
        // A null or empty first list posts nothing, so the fragment keeps its current contents.
        if (arrayList != null && arrayList.size() > 0) {
            this.fragment.rootLayout.post(new DispatchRunnable(5, this, arrayList));
        }
    }
}
