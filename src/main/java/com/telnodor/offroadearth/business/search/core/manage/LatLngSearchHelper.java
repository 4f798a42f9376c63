package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the LatLngSearchHelper role (the work itself is done by the app.search classes).
 */
public final class LatLngSearchHelper {
    private LatLngSearchHelper() {
    }

    public interface OnLatLngSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
