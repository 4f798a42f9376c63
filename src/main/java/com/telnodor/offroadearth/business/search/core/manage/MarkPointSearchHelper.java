package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the MarkPointSearchHelper role (the work itself is done by the app.search classes).
 */
public final class MarkPointSearchHelper {
    private MarkPointSearchHelper() {
    }

    public interface OnMarkSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }

    public interface OnMarkDisplayListener {
        void onSearchDisplay(ArrayList dataList, boolean result);
    }
}
