package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the RouteSearchHelper role (the work itself is done by the app.search classes).
 */
public final class RouteSearchHelper {
    private RouteSearchHelper() {
    }

    public interface OnRouteSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
