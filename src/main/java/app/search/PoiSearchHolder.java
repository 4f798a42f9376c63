package app.search;

import com.telnodor.offroadearth.business.search.core.manage.TdPoiSearchHelper.OnPoiSearchListener;

/**
 * Holds one POI search listener. The setter replaces any earlier one.
 */
public final class PoiSearchHolder {
    public static volatile PoiSearchHolder instance;
    public OnPoiSearchListener listener;
    public long lastSearchTime = 0;

    public void setOnPoiSearchListener(OnPoiSearchListener onPoiSearchListener) {
        this.listener = onPoiSearchListener;
    }
}
