/*
 * Stores the single lat/lng search listener; setting a new one replaces the previous.
 */
package app.search;

import com.telnodor.offroadearth.business.search.core.manage.LatLngSearchHelper.OnLatLngSearchListener;

public final class LatLngSearchHolder {
    public static volatile LatLngSearchHolder instance;
    public OnLatLngSearchListener latLngSearchListener;

    public void setLatLngSearchListener(OnLatLngSearchListener onLatLngSearchListener) {
        this.latLngSearchListener = onLatLngSearchListener;
    }
}
