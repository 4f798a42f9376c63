/*
 * Route entry in search results, type 6. Its id, distance, creation time and start and end
 * coordinates are set through setters after the no-argument constructor. It has no climb, cost
 * time or type fields.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class RouteSearchResultData extends BaseSearchResultData {
    private String mDataId;
    /**
     * Distance is a double here, unlike the long in RecordSearchResultData.
     */
    private double mDistance;
    private long mCreateTime;

    private double mStartLon;
    private double mStartLat;
    private double mEndLon;
    private double mEndLat;

    public RouteSearchResultData() {
        super(6);
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getDataId() {
        return mDataId;
    }

    public double getDistance() {
        return mDistance;
    }

    public double getEndLat() {
        return mEndLat;
    }

    public double getEndLon() {
        return mEndLon;
    }

    public double getStartLat() {
        return mStartLat;
    }

    public double getStartLon() {
        return mStartLon;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setDataId(String dataId) {
        mDataId = dataId;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public void setEndLat(double endLat) {
        mEndLat = endLat;
    }

    public void setEndLon(double endLon) {
        mEndLon = endLon;
    }

    public void setStartLat(double startLat) {
        mStartLat = startLat;
    }

    public void setStartLon(double startLon) {
        mStartLon = startLon;
    }
}
