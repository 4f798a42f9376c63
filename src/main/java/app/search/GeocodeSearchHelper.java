/*
 * Wraps a reverse-geocoding client: the constructor builds it and registers a
 * RegeocodeSearchListener that reports back through this helper's listener field. reverseGeocode
 * stores the caller's listener and starts an asynchronous query, so only the most recently stored
 * listener receives results, including a response to an earlier call.
 */
package app.search;

import android.app.Application;

import com.telnodor.offroadearth.business.search.inter.listener.IRecodeSearchListener;
import com.talrirex.minenavi.poiquery.GeocodeSearch;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.RegeocodeQuery;

import app.AppConfig;

public final class GeocodeSearchHelper {
    public static volatile GeocodeSearchHelper instance;
    public static final boolean DEBUG = AppConfig.DEBUG;
    public IRecodeSearchListener listener;
    public GeocodeSearch geocodeSearch;

    public GeocodeSearchHelper(Application application) {
        // If building the client throws, geocodeSearch stays null and the exception is printed
        // only in debug builds.
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(application);
            this.geocodeSearch = geocodeSearch;
            geocodeSearch.setOnGeocodeSearchListener(new RegeocodeSearchListener(this));
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public static GeocodeSearchHelper getInstance() {
        if (instance == null) {
            synchronized (GeocodeSearchHelper.class) {
                if (instance == null) {
                    instance = new GeocodeSearchHelper(AppConfig.application);
                }
            }
        }
        return instance;
    }

    public final void reverseGeocode(double lat, double lon, IRecodeSearchListener recodeSearchListener) {
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lon));
        // Stored before the query starts so a fast response already finds it; any earlier listener
        // is replaced.
        this.listener = recodeSearchListener;
        try {
            // If the client failed to build, the resulting NullPointerException is caught here and
            // the listener is never called.
            this.geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
