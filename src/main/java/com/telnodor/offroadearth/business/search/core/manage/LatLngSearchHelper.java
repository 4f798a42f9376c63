package com.telnodor.offroadearth.business.search.core.manage;

/**
 * Listener types of the LatLngSearchHelper role (the work itself is done by the app.search classes).
 */
public final class LatLngSearchHelper {
    private LatLngSearchHelper() {
    }

    public interface OnLatLngSearchListener {
        void onLatLngSearch(double lat, double lng);
    }
}
