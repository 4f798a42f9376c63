/*
 * Immutable value for one online place result: the constructor sets all four fields once, and they
 * are only read afterwards.
 */
package com.telnodor.offroadearth.business.search.inter.data;

/**
 * One place of the online POI search: name, address and its coordinate.
 */
public class TdPoiData {
    private final String mName;
    private final String mAddress;
    private final double mLat;
    private final double mLon;

    /**
     * Latitude comes before longitude here, the reverse of the "lng, lat" title order in
     * LatSearchResultData.
     */
    public TdPoiData(String name, String address, double lat, double lon) {
        mName = name;
        mAddress = address;
        mLat = lat;
        mLon = lon;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public double getLat() {
        return mLat;
    }

    public double getLon() {
        return mLon;
    }
}
