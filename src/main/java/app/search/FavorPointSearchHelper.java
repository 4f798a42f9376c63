/*
 * Turns the favorite points held by FavorPointManager into search-result objects and hands them to
 * the display listener. notifyFavorDisplay reads the manager's live list, so it shows whatever has
 * been loaded so far, and calls closer than 200 ms apart are dropped. The search listener is
 * stored here but never called by this class.
 */
package app.search;

import com.telnodor.offroadearth.business.search.core.manage.FavorPointSearchHelper.OnFavorDisplayListener;
import com.telnodor.offroadearth.business.search.core.manage.FavorPointSearchHelper.OnFavorSearchListener;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointSearchResultData;

import java.util.ArrayList;

public final class FavorPointSearchHelper {
    public static volatile FavorPointSearchHelper instance;
    public OnFavorDisplayListener favorDisplayListener;
    public OnFavorSearchListener favorSearchListener;
    public long lastSearchTime = 0;

    public static FavorPointSearchHelper getInstance() {
        if (instance == null) {
            synchronized (FavorPointSearchHelper.class) {
                if (instance == null) {
                    instance = new FavorPointSearchHelper();
                }
            }
        }
        return instance;
    }

    public final void notifyFavorDisplay() {
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle: if the last accepted call was at 1000 ms, a call at 1150 returns with no
        // callback and one at 1200 goes through; lastSearchTime starts at 0, so the first call
        // passes.
        if (currentTimeMillis - this.lastSearchTime < 200) {
            return;
        }
        this.lastSearchTime = currentTimeMillis;
        // Calling getInstance may construct the manager, and with it open the search database, on
        // this thread.
        ArrayList favorPoints = FavorPointManager.getInstance().favorPoints;
        ArrayList results = new ArrayList();
        if (favorPoints != null && favorPoints.size() > 0) {
            for (int i = 0; i < favorPoints.size(); i++) {
                FavorPointData favorPointData = (FavorPointData) favorPoints.get(i);
                if (favorPointData != null) {
                    // Null entries are skipped, so results can be shorter than the source list;
                    // every other item copies location name, description, lat, lon (via setLng)
                    // and favorId.
                    FavorPointSearchResultData favorPointSearchResultData = new FavorPointSearchResultData(favorPointData.getLocationName(), favorPointData.getDescription());
                    double lat = favorPointData.getLat();
                    double lon = favorPointData.getLon();
                    String favorId = favorPointData.getFavorId();
                    favorPointSearchResultData.setLat(lat);
                    favorPointSearchResultData.setLng(lon);
                    favorPointSearchResultData.setFavorId(favorId);
                    results.add(favorPointSearchResultData);
                }
            }
        }
        // The listener is called even when nothing was found, with false as the flag; with no
        // listener set the built list is discarded.
        boolean hasResults = results.size() > 0;
        OnFavorDisplayListener onFavorDisplayListener = this.favorDisplayListener;
        if (onFavorDisplayListener != null) {
            onFavorDisplayListener.onSearchDisplay(results, hasResults);
        }
    }

    public void setOnFavorDisplayListener(OnFavorDisplayListener onFavorDisplayListener) {
        this.favorDisplayListener = onFavorDisplayListener;
    }

    public void setOnFavorSearchListener(OnFavorSearchListener onFavorSearchListener) {
        this.favorSearchListener = onFavorSearchListener;
    }
}
