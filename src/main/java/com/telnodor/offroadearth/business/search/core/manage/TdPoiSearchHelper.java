package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the TdPoiSearchHelper role (the work itself is done by the app.search classes).
 */
public final class TdPoiSearchHelper {
    private TdPoiSearchHelper() {
    }

    public interface OnPoiSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
