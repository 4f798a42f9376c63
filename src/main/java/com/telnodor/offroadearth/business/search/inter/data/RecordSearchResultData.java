/*
 * Recorded track entry in search results, type 7. It holds start and end coordinates, distance,
 * creation time, climb totals, cost time and a separate int type, all filled through setters after
 * the no-argument constructor.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class RecordSearchResultData extends BaseSearchResultData {
    private String mDataId;
    /**
     * Distance is a long here, unlike the double in RouteSearchResultData, so a caller holding a
     * fractional value must round it before setDistance.
     */
    private long mDistance;
    private long mCreateTime;

    private double mStartLon;
    private double mStartLat;
    private double mEndLon;
    private double mEndLat;
    /**
     * Its own type value, apart from the search type 7 that getSearchType returns.
     */
    private int mType;
    private double mClimbUpTotal;
    private double mClimbDownTotal;
    private long mCostTime;


    /**
     * Title and description stay null until setTitle and setDesc; every other field starts at 0 or
     * null.
     */
    public RecordSearchResultData() {
        super(7);
    }

    public double getClimbDownTotal() {
        return mClimbDownTotal;
    }

    public double getClimbUpTotal() {
        return mClimbUpTotal;
    }

    public long getCostTime() {
        return mCostTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getDataId() {
        return mDataId;
    }

    public long getDistance() {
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

    public int getType() {
        return mType;
    }

    public void setClimbDownTotal(double climbDownTotal) {
        mClimbDownTotal = climbDownTotal;
    }

    public void setClimbUpTotal(double climbUpTotal) {
        mClimbUpTotal = climbUpTotal;
    }

    public void setCostTime(long costTime) {
        mCostTime = costTime;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setDataId(String dataId) {
        mDataId = dataId;
    }

    public void setDistance(long distance) {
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

    public void setType(int type) {
        mType = type;
    }
}
