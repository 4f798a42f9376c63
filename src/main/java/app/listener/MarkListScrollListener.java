/*
 * Keeps the mark list fragment's loadingFlag in step with the list's scroll state: the flag is set
 * while a scroll is in progress and cleared once the list comes to rest.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;

public final class MarkListScrollListener extends RecyclerView.OnScrollListener {
    public final MarkListFragment fragment;

    public MarkListScrollListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        MarkListFragment fragment = this.fragment;
        // Any state other than idle, such as dragging or settling, counts as moving.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.loadingFlag = false;
        } else {
            fragment.loadingFlag = true;
        }
    }
}
