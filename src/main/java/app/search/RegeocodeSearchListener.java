/*
 * Receives reverse-geocoding results for GeocodeSearchHelper and forwards them to whatever
 * listener that helper holds at delivery time. A result is reduced to a list of non-empty
 * formatted addresses, and success is reported only if at least one remains; otherwise the
 * listener gets null and false. Forward-geocoding results are ignored, and the response code is
 * never checked.
 */
package app.search;

import android.text.TextUtils;
import android.util.Log;

import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.talrirex.minenavi.poiquery.GeocodeResult;
import com.talrirex.minenavi.poiquery.GeocodeSearch;
import com.talrirex.minenavi.poiquery.RegeocodeAddress;
import com.talrirex.minenavi.poiquery.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

public final class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
    public final GeocodeSearchHelper searchHelper;

    public RegeocodeSearchListener(GeocodeSearchHelper geocodeSearchHelper) {
        this.searchHelper = geocodeSearchHelper;
    }

    @Override // com.talrirex.minenavi.poiquery.GeocodeSearch.OnGeocodeSearchListener
    public final void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override // com.talrirex.minenavi.poiquery.GeocodeSearch.OnGeocodeSearchListener
    public final void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (GeocodeSearchHelper.DEBUG) {
            Log.d("SearchGeoCodeHelper", "result is null: " + (regeocodeResult == null));
        }
        GeocodeSearchHelper geocodeSearchHelper = this.searchHelper;
        // A null result is reported as failure, but only when a listener is set.
        if (regeocodeResult == null) {
            IRecodeSearchListener iRecodeSearchListener = geocodeSearchHelper.listener;
            if (iRecodeSearchListener != null) {
                iRecodeSearchListener.onSearchComplete(null, false);
                return;
            }
            return;
        }
        // The address list is iterated without a null check, so the result must carry a list, even
        // an empty one.
        List<RegeocodeAddress> regeocodeAddressList = regeocodeResult.getRegeocodeAddressList();
        ArrayList addresses = new ArrayList();
        // Example: three addresses where one is null and one has an empty formatted address leave
        // a list of one string, reported as success.
        for (RegeocodeAddress regeocodeAddress : regeocodeAddressList) {
            if (regeocodeAddress != null) {
                String formatAddress = regeocodeAddress.getFormatAddress();
                if (!TextUtils.isEmpty(formatAddress)) {
                    if (GeocodeSearchHelper.DEBUG) {
                        Log.d("SearchGeoCodeHelper", "formatAddress: " + formatAddress);
                    }
                    addresses.add(formatAddress);
                }
            }
        }
        // The listener is read now rather than captured when the query started, so if
        // reverseGeocode was called again in the meantime the newer listener receives this result.
        if (geocodeSearchHelper.listener != null) {
            if (addresses.size() > 0) {
                geocodeSearchHelper.listener.onSearchComplete(addresses, true);
            } else {
                geocodeSearchHelper.listener.onSearchComplete(null, false);
            }
        }
    }
}
