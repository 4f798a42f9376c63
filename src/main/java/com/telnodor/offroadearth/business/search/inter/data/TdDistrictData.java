/*
 * Holds one district: the mGb code, name, boundary text and center point, all fixed at
 * construction. The mPGb value is filled only by setPGb and starts null.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class TdDistrictData {
    private String mGb;
    private String mName;
    private String mBoundary;
    private double mCenterLon;
    private double mCenterLat;

    private String mPGb;

    /**
     * Takes lat before lon, while the fields store lon first; callers must keep this argument
     * order.
     */
    public TdDistrictData(String gb, String name, String boundary, double lat, double lon) {
        mGb = gb;
        mName = name;
        mBoundary = boundary;
        mCenterLon = lon;
        mCenterLat = lat;
    }

    public String getBoundary() {
        return mBoundary;
    }

    public double getCenterLat() {
        return mCenterLat;
    }

    public double getCenterLon() {
        return mCenterLon;
    }

    public String getGb() {
        return mGb;
    }

    public String getName() {
        return mName;
    }

    public String getPGb() {
        return mPGb;
    }

    public void setPGb(String pGb) {
        mPGb = pGb;
    }
}
