package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the SearchHistoryHelper role (the work itself is done by the app.search classes).
 */
public final class SearchHistoryHelper {
    private SearchHistoryHelper() {
    }

    public interface OnSearchHistoryListener {
        void onSearchComplete(ArrayList results, boolean success);
        void clearHistoryData(boolean success);
        void addSearchHistoryData(boolean success, String data);
    }
}
