package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the PoiSearchHelper role (the work itself is done by the app.search classes).
 */
public final class PoiSearchHelper {
    private PoiSearchHelper() {
    }

    public interface OnPoiSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
