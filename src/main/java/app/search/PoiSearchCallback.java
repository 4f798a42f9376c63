/*
 * Receives POI search responses and passes them on through the listener held by PoiSearchManager,
 * mapping each outcome to onSearchComplete: the found list with true, an empty list with true, or
 * null with false. Single-item lookups are only logged and never forwarded. A response code of 0
 * counts as success and any other code as failure.
 */
package app.search;

import android.util.Log;

import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.poiquery.PoiResult;
import com.talrirex.minenavi.poiquery.PoiSearch;

import java.util.ArrayList;

public final class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {
    public final PoiSearchManager searchHelper;

    public PoiSearchCallback(PoiSearchManager searchPoiHelper) {
        this.searchHelper = searchPoiHelper;
    }

    @Override // com.talrirex.minenavi.poiquery.PoiSearch.OnPoiSearchListener
    public final void onPoiItemSearched(PoiItem poiItem, int responseCode) {
        if (PoiSearchManager.debug) {
            Log.d("SearchPoiHelper", "poi item result is null: " + (poiItem == null));
        }
        // Logs the city name on success whether or not debug is enabled.
        if (responseCode == 0 && poiItem != null) {
            Log.d("SearchPoiHelper", "poi item result: " + poiItem.cityName);
        }
    }

    @Override // com.talrirex.minenavi.poiquery.PoiSearch.OnPoiSearchListener
    public final void onPoiSearched(PoiResult poiResult, int responseCode) {
        if (PoiSearchManager.debug) {
            Log.d("SearchPoiHelper", "result is null: " + (poiResult == null));
        }
        PoiSearchManager searchPoiHelper = this.searchHelper;
        if (responseCode == 0) {
            // A successful response with a null result or a null or empty list becomes an empty
            // ArrayList rather than null, so callers can tell "nothing found" (empty, true) from a
            // failed search (null, false).
            if (poiResult != null && poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                if (PoiSearchManager.debug) {
                    Log.d("SearchPoiHelper", "search poi success: " + poiResult.getPois().size());
                }
                // The manager's listener is used without a null check, so it has to be set before
                // a search is started or this callback throws.
                searchPoiHelper.listener.onSearchComplete(poiResult.getPois(), true);
                return;
            }
            if (PoiSearchManager.debug) {
                Log.d("SearchPoiHelper", "search poi success, but has 0 result.");
            }
            searchPoiHelper.listener.onSearchComplete(new ArrayList(), true);
            return;
        }
        if (PoiSearchManager.debug) {
            Log.d("SearchPoiHelper", "search poi failed, error code is " + responseCode + " .");
        }
        searchPoiHelper.listener.onSearchComplete(null, false);
    }
}
