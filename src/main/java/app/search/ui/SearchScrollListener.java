/*
 * Keeps the search fragment's isLocating flag true while its result list is dragging or settling
 * and false once idle. While it is true, item taps, clearing the input and the type-0 lat-mode
 * toggle are skipped.
 */
package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.view.SearchFragment;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {

    public final SearchFragment fragment;

    public SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.fragment.isLocating = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

}
