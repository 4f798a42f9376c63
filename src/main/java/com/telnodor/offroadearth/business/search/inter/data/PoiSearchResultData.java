/*
 * Point of interest entry in search results, type 1, with a location name, distance and
 * coordinates.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class PoiSearchResultData extends BaseSearchResultData {
    private String mLocationName;   // 地点名称
    private double mDistance;
    private double mLat;
    private double mLng;

    /**
     * locationName is stored as both the base description and mLocationName; distance and
     * coordinates start at 0 until set.
     */
    public PoiSearchResultData(String title, String locationName) {
        super(1, title, locationName);
        mLocationName = locationName;
    }

    public double getDistance() {
        return mDistance;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }
}
