package com.telnodor.offroadearth.business.search.inter.data;

/**
 * A coordinate typed into the search box, search type 3. The title is "lng, lat".
 */
public class LatSearchResultData extends BaseSearchResultData {
    private double mLat;
    private double mLng;

    public LatSearchResultData() {
        super(3);
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }
}
