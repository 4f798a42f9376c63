package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;

/**
 * Blocks item clicks on the offline list while it scrolls. Only the idle state clears the flag, so
 * both dragging and flinging set it.
 */
public final class OfflineListScrollListener extends RecyclerView.OnScrollListener {
    public final EarthLayerPopup popup;

    public OfflineListScrollListener(EarthLayerPopup popup) {
        this.popup = popup;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        EarthLayerPopup earthLayerPopup = this.popup;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            earthLayerPopup.pendingFlag = false;
            return;
        }
        earthLayerPopup.pendingFlag = true;
    }
}
