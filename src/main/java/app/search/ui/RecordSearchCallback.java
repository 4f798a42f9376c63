/*
 * Handles a record search for a point shown in a search result popup. If the search succeeds with
 * at least one record, the first entry is read as an address string and passed to a
 * DispatchRunnable with code 20, posted on the popup's lineInfoLayout view. Whether or not that
 * happens, a reverse geocode of lat and lng then starts, with its result going to a
 * UiResultListener with code 26.
 */
package app.search.ui;

import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;

import java.util.ArrayList;

import app.search.GeocodeSearchHelper;
import app.offline.task.DispatchRunnable;

public final class RecordSearchCallback implements IRecodeSearchListener {

    public final SearchResultItemPopup popup;
    public final double targetLat;
    public final double targetLng;
    public final double lat;
    public final double lng;

    public RecordSearchCallback(SearchResultItemPopup popup, double targetLat, double targetLng, double lat, double lng) {
        this.popup = popup;
        this.targetLat = targetLat;
        this.targetLng = targetLng;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final void onSearchComplete(ArrayList records, boolean success) {
        // Checking for null and for a size of at least one keeps get(0) from running on a missing
        // or empty list.
        if (success && records != null && records.size() > 0) {
            String address = (String) records.get(0);
            this.popup.lineInfoLayout.post(new DispatchRunnable(20, this, address));
        }
        GeocodeSearchHelper.getInstance().reverseGeocode(this.lat, this.lng, new com.google.android.gms.common.UiResultListener(
            this, 26));
    }

}
