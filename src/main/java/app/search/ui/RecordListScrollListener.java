package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.view.EarthLayerPopup;

/**
 * Blocks item clicks while the record list scrolls. Only the idle state clears the flag. Both item
 * listeners check this flag.
 */
public final class RecordListScrollListener extends RecyclerView.OnScrollListener {
    public final EarthLayerPopup popup;

    public RecordListScrollListener(EarthLayerPopup popup) {
        this.popup = popup;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        EarthLayerPopup earthLayerPopup = this.popup;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            earthLayerPopup.loadingFlag = false;
            return;
        }
        earthLayerPopup.loadingFlag = true;
    }
}
