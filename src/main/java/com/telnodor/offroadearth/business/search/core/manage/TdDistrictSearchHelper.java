package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the TdDistrictSearchHelper role (the work itself is done by the app.search classes).
 */
public final class TdDistrictSearchHelper {
    private TdDistrictSearchHelper() {
    }

    public interface OnDistrictSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
