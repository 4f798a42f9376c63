/*
 * Holds one offline map record in memory: its owner, task and region identifiers, a zoom range
 * from start to end level, a centre with a radius, an optional list of points, and the download
 * status, size and URL. The constructor sets only name and description, so every other field keeps
 * the Java default (null, 0 or 0.0) until its setter runs, and readers must handle unset values.
 * Getters and setters do no checks, so nothing keeps the start level at or below the end level.
 */
package com.telnodor.offroadearth.business.offline.core.data;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Date;

public class OfflineMapData {
    private String mUserName;   //用户名
    private String mName;       //离线地图名称
    private String mDesc;       //离线地图描述
    private String mMapType;    //离线地图类型
    private String mTaskId;     //离线地图任务标识
    private String mRegionId;   //离线地图区域标识

    private Date mCreateTime;    //离线地图创建时间
    /**
     * Stored as a long, so sizes above Integer.MAX_VALUE fit; this class fixes no unit.
     */
    private long mSize;
    /**
     * Status code kept exactly as given; this class defines no allowed values.
     */
    private int mStatus;
    private String mDownloadUrl;
    private int mStartLevel;    //离线地图开始下载的缩放层级
    private int mEndLevel;      //离线地图结束下载的缩放层级
    private double mCenterLat;  //离线地图中心纬度
    private double mCenterLon;  //离线地图中心经度
    private int mRadius;    //离线地图中心经纬覆盖半径

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this object; null
     * until setPointList is called.
     */
    public ArrayList<Point> getPointList() {
        return mPointList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPointList(ArrayList<Point> mPointList) {
        this.mPointList = mPointList;
    }

    private ArrayList<Point> mPointList;

    public OfflineMapData(String name, String desc) {
        mName = name;
        mDesc = desc;
    }

    public double getCenterLat() {
        return mCenterLat;
    }

    public double getCenterLon() {
        return mCenterLon;
    }

    public Date getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public int getEndLevel() {
        return mEndLevel;
    }

    public String getMapType() {
        return mMapType;
    }

    public String getName() {
        return mName;
    }

    public int getRadius() {
        return mRadius;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public long getSize() {
        return mSize;
    }

    public int getStartLevel() {
        return mStartLevel;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setCenterLat(double value) {
        mCenterLat = value;
    }

    public void setCenterLon(double centerLon) {
        mCenterLon = centerLon;
    }

    public void setCreateTime(Date value) {
        mCreateTime = value;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setDownloadUrl(String value) {
        mDownloadUrl = value;
    }

    public void setEndLevel(int endLevel) {
        mEndLevel = endLevel;
    }

    public void setMapType(String mMapType) {
        this.mMapType = mMapType;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setRegionId(String mRegionId) {
        this.mRegionId = mRegionId;
    }

    public void setSize(long value) {
        mSize = value;
    }

    public void setStartLevel(int startLevel) {
        mStartLevel = startLevel;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public void setTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }
}
