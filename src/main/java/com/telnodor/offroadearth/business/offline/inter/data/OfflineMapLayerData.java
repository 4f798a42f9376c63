/*
 * Holds one offline map layer. The task id and name are fixed by the constructor and have no
 * setters, while start level, end level and center latitude and longitude are filled in afterwards
 * through setters and read as 0 until set. It is the element type of the list that
 * IGetOfflineMapLayerListener delivers.
 */
package com.telnodor.offroadearth.business.offline.inter.data;

public class OfflineMapLayerData {

    private String mTaskId;
    private String mName;
    private int mStartLevel;
    private int mEndLevel;
    private double mCenterLat;
    private double mCenterLon;

    public OfflineMapLayerData(String task_id,String name){
        this.mTaskId = task_id;
        this.mName = name;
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

    public String getName() {
        return mName;
    }

    public int getStartLevel() {
        return mStartLevel;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public void setCenterLat(double centerLat) {
        this.mCenterLat = centerLat;
    }

    public void setCenterLon(double centerLon) {
        this.mCenterLon = centerLon;
    }

    public void setEndLevel(int endLevel) {
        this.mEndLevel = endLevel;
    }

    public void setStartLevel(int startLevel) {
        this.mStartLevel = startLevel;
    }
}
