package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the OfflineLayerSearchHelper role (the work itself is done by the app.search classes).
 */
public final class OfflineLayerSearchHelper {
    private OfflineLayerSearchHelper() {
    }

    public interface OnOfflineSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
