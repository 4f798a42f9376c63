package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the FavorPointSearchHelper role (the work itself is done by the app.search classes).
 */
public final class FavorPointSearchHelper {
    private FavorPointSearchHelper() {
    }

    public interface OnFavorSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }

    public interface OnFavorDisplayListener {
        void onSearchDisplay(ArrayList dataList, boolean result);
    }
}
