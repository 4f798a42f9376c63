/*
 * Posted runnable that ends the refresh indicator, points the adapter at the fragment's
 * displayedRoutes, redraws the list and updates the empty-state view; both type branches do the
 * same steps.
 */
package navi.route;

import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;

/**
 * 路线列表刷新 Runnable
 */
public final class RouteListRefreshRunnable implements Runnable {
    public final int type;
    public final RouteListFragment fragment;

    public RouteListRefreshRunnable(RouteListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                fragment.refreshLayout.finishRefresh();
                // The adapter gets a reference to the same list, not a copy, and
                // notifyDataSetChanged redraws every row.
                fragment.adapter.routes = fragment.displayedRoutes;
                fragment.adapter.notifyDataSetChanged();
                fragment.updateEmptyState();
                break;

            default:
                fragment.refreshLayout.finishRefresh();
                fragment.adapter.routes = fragment.displayedRoutes;
                fragment.adapter.notifyDataSetChanged();
                fragment.updateEmptyState();
                break;
        }
    }
}
