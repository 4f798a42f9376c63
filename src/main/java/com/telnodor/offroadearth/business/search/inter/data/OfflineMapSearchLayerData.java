/*
 * Offline map layer entry, type 102, with a task id, a start and end level and a center point. All
 * of these are set after construction through setters and start at null or 0. Nothing here checks
 * that the start level is not above the end level.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class OfflineMapSearchLayerData extends BaseSearchLayerData {
    private String mTaskId;
    private int mStartLevel;
    private int mEndLevel;

    private double mCenterLon;
    private double mCenterLat;

    public OfflineMapSearchLayerData(String name) {
        super(102, name);
    }

    public double getCenterLat() {
        return mCenterLat;
    }

    public double getCenterLon() {
        return mCenterLon;
    }

    public int getEndLevel() {
        return mEndLevel;
    }

    public int getStartLevel() {
        return mStartLevel;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setCenterLat(double centerLat) {
        mCenterLat = centerLat;
    }

    public void setCenterLon(double centerLon) {
        mCenterLon = centerLon;
    }

    public void setEndLevel(int endLevel) {
        mEndLevel = endLevel;
    }

    public void setStartLevel(int startLevel) {
        mStartLevel = startLevel;
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }
}
