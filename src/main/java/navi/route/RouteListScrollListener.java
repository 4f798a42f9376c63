/*
 * Keeps the fragment's pendingFlag true while the route list is dragging or settling and false
 * once it is idle; RouteListClickListener reads the flag to ignore clear taps mid-scroll.
 */
package navi.route;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;

/**
 * 路线列表滚动监听器，记录列表是否在滚动
 */
public final class RouteListScrollListener extends RecyclerView.OnScrollListener {

    public final RouteListFragment fragment;

    public RouteListScrollListener(RouteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Any state other than idle, whether dragging or settling, counts as scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.pendingFlag = false;
        } else {
            fragment.pendingFlag = true;
        }
    }
}
