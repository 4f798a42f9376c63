/*
 * Keeps the favourite list fragment's hasLoaded flag true while its RecyclerView is dragging or
 * settling and false once idle, and FavorListClickListener skips clearing the filter while it is
 * true.
 */
package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;

public final class FavorListScrollListener extends RecyclerView.OnScrollListener {

    public final FavorListFragment fragment;

    public FavorListScrollListener(FavorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.fragment.hasLoaded = newState != RecyclerView.SCROLL_STATE_IDLE;
    }

}
