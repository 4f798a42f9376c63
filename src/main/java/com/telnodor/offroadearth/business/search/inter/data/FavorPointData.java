/*
 * Holds one saved favourite point: name, description and coordinates come from the constructor.
 * The id, user name, creation time and the uploaded and cancelled flags are filled in later
 * through setters. It does not extend BaseSearchResultData.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class FavorPointData {
    private String mFavorId;
    private String mUserName;
    private String mLocationName;   // 地点名称
    private String mDescription;    // 描述信息
    private double mLat;
    private double mLon;
    /**
     * Kept as text; nothing here checks its format.
     */
    private String mCreateTime;
    private boolean mUploaded;      // 是否上传到服务器
    private boolean mCancelled;     // 是否已经删除

    /**
     * Id, user name and creation time start null and both flags start false, so a point built here
     * reads as not uploaded and not cancelled until set.
     */
    public FavorPointData(String locationName, String description, double lat, double lon) {
        mLocationName = locationName;
        mDescription = description;
        mLat = lat;
        mLon = lon;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFavorId() {
        return mFavorId;
    }

    public double getLat() {
        return mLat;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public double getLon() {
        return mLon;
    }

    public String getUserName() {
        return mUserName;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public boolean isUploaded() {
        return mUploaded;
    }

    public void setCancelled(boolean cancelled) {
        mCancelled = cancelled;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setFavorId(String favorId) {
        mFavorId = favorId;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLocationName(String locName) {
        mLocationName = locName;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public void setUploaded(boolean uploaded) {
        mUploaded = uploaded;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
