/*
 * Favourite point entry in search results, type 5, with a location name, distance, coordinates and
 * favour id.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class FavorPointSearchResultData extends BaseSearchResultData {
    private String mLocationName;   // 地点名称
    private double mDistance;
    private double mLat;
    private double mLng;
    private String mFavorId;

    /**
     * locationName becomes both the base description and mLocationName, so getDesc and
     * getLocationName agree until setDesc changes only the former. Distance, coordinates and id
     * start at 0 or null.
     */
    public FavorPointSearchResultData(String title, String locationName) {
        super(5, title, locationName);
        mLocationName = locationName;
    }

    public double getDistance() {
        return mDistance;
    }

    public String getFavorId() {
        return mFavorId;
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

    public void setFavorId(String mFavorId) {
        this.mFavorId = mFavorId;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }
}
