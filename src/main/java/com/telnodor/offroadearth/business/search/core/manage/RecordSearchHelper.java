package com.telnodor.offroadearth.business.search.core.manage;

import java.util.ArrayList;

/**
 * Listener types of the RecordSearchHelper role (the work itself is done by the app.search classes).
 */
public final class RecordSearchHelper {
    private RecordSearchHelper() {
    }

    public interface OnRecordSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }

    public interface OnRecordLayerSearchListener {
        void onSearchComplete(ArrayList results, boolean success);
    }
}
