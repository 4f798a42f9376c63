/*
 * Forwards layer-search results to the popup's UI thread. One class serves two search listener
 * interfaces. Mode 0 posts a ResultDispatchTask with code 1 through the offline-map list view. Any
 * other mode posts one with code 3 through the root layout.
 */
package app.search.ui;

import com.telnodor.offroadearth.business.search.core.manage.OfflineLayerSearchHelper;
import com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper;
import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;

import java.util.ArrayList;

import app.dispatch.ResultDispatchTask;

public final class LayerSearchResultListener implements OfflineLayerSearchHelper.OnOfflineSearchListener, RecordSearchHelper.OnRecordLayerSearchListener {
    public final int mode;
    public final EarthLayerPopup popup;

    public LayerSearchResultListener(EarthLayerPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override // com.telnodor.offroadearth.business.search.core.manage.RecordSearchHelper.OnRecordLayerSearchListener, com.telnodor.offroadearth.business.search.core.manage.OfflineLayerSearchHelper.OnOfflineSearchListener
    public final void onSearchComplete(ArrayList offlineMapSearchLayerList, boolean isOk) {
        EarthLayerPopup earthLayerPopup = this.popup;
        switch (this.mode) {
            case 0:
                // View.post queues the runnable on the UI thread, so this callback may be called
                // from any thread.
                earthLayerPopup.offlineMapRecyclerView.post(new ResultDispatchTask(this, offlineMapSearchLayerList, isOk, 1));
                return;
            default:
                earthLayerPopup.rootLayout.post(new ResultDispatchTask(this, offlineMapSearchLayerList, isOk, 3));
                return;
        }
    }
}
