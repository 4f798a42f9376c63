/*
 * Mutable holder for one recorded track: identity, times, distance, climb and decline totals,
 * start and end coordinates, points that may carry media files, and a raw coordinate list. Two
 * getters build JSON with Gson. getGeometry turns the coordinate list into a GeoJSON LineString
 * and caches it in mGeometry. getLocationBeanStr rebuilds a points array from mRecordPointList on
 * every call. The list setters copy into list objects created with the instance, so the list
 * getters return live lists that are never null.
 */
package com.telnodor.offroadearth.business.record.inter.data;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class RecordData {
    private String mRecordId;
    private String mRecordName;
    private long mCreateTime;
    private long mStartTime;
    private long mEndTime;
    private long mCostTime;
    private double mDistance;
    private int mType;
    private String mDescribe;
    private String mGeometry;
    private String mLocationBeanStr;
    private double mAccumulateClimb;
    private double mAccumulateDecline;
    private double mStartLat;
    private double mStartLon;
    private double mEndLat;
    private double mEndLon;
    private ArrayList<RecordPointData> mRecordPointList = new ArrayList<>();
    /**
     * Each inner list is one position; getGeometry keeps only entries of 2 or 3 values and writes
     * just the first two.
     */
    private ArrayList<ArrayList<Double>> mCoordinateList = new ArrayList<>();

    public double getAccumulateClimb() {
        return mAccumulateClimb;
    }

    public double getAccumulateDecline() {
        return mAccumulateDecline;
    }

    public ArrayList<ArrayList<Double>> getCoordinateList() {
        return mCoordinateList;
    }

    public long getCostTime() {
        return mCostTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getDescribe() {
        return mDescribe;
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

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * A geometry set through setGeometry is returned unchanged. A new one is built only while
     * mGeometry is null or empty, and it is then stored, so later calls return the cached string
     * even after setCoordinateList. With no coordinates, mGeometry is left as it was.
     */
    public String getGeometry() {
        if (TextUtils.isEmpty(mGeometry)) {
            if (mCoordinateList != null && mCoordinateList.size() > 0) {
                JsonArray coordinates = new JsonArray();
                for (ArrayList<Double> mCoordinate : mCoordinateList) {
                    if (mCoordinate != null) {
                        // Example: [[116.3, 39.9, 50.0], [116.4]] yields
                        // {"type":"LineString","coordinates":[[116.3,39.9]]}, because the
                        // one-value entry is skipped and the third value is dropped.
                        if (mCoordinate.size() >= 2 && mCoordinate.size() <= 3) {
                            JsonArray coordinate = new JsonArray();
                            coordinate.add(mCoordinate.get(0));
                            coordinate.add(mCoordinate.get(1));
                            coordinates.add(coordinate);
                        }
                    }
                }
                JsonObject geometryJsonObject = new JsonObject();
                geometryJsonObject.addProperty("type", "LineString");
                geometryJsonObject.add("coordinates", coordinates);
                mGeometry = geometryJsonObject.toString();
            }
        }
        return mGeometry;
    }

    /**
     * The result always comes from mRecordPointList and returns "" when that list is empty;
     * mLocationBeanStr is not read here.
     */
    public String getLocationBeanStr() {
        if (mRecordPointList == null || mRecordPointList.size() == 0) {
            return "";
        }
        JsonArray pointsJsonArray = new JsonArray();
        for (RecordPointData point : mRecordPointList) {
            if (point == null) {
                continue;
            }
            // Written longitude first, then latitude, which is the GeoJSON order, although
            // RecordPointData takes lat before lon.
            JsonArray lonLat = new JsonArray();
            lonLat.add(point.getLon());
            lonLat.add(point.getLat());
            JsonObject pointJsonObject = new JsonObject();
            pointJsonObject.addProperty("type", "Point");
            pointJsonObject.add("coordinates", lonLat);
            RecordMediaFileData mediaFile = point.getFileData();
            // Points without a media file are left out, so a list whose points carry no files
            // yields "[]" rather than "".
            if (mediaFile == null) {
                continue;
            }
            JsonObject mediaFileJsonObject = new JsonObject();
            mediaFileJsonObject.addProperty("fileKey", mediaFile.getFileKey());
            mediaFileJsonObject.addProperty("filePath", mediaFile.getFilePath());
            mediaFileJsonObject.addProperty("fileSize", mediaFile.getFileSize());
            // mediaType is always written as 1, and name repeats originName.
            mediaFileJsonObject.addProperty("mediaType", 1);
            mediaFileJsonObject.addProperty("originName", mediaFile.getOriginName());
            mediaFileJsonObject.addProperty("name", mediaFile.getOriginName());

            // Each element has the shape
            // {"points":{"type":"Point","coordinates":[lon,lat]},"mediaFileBean":{fileKey,filePath,fileSize,mediaType,originName,name}}.
            JsonObject pointLocationJsonObject = new JsonObject();
            pointLocationJsonObject.add("points", pointJsonObject);
            pointLocationJsonObject.add("mediaFileBean", mediaFileJsonObject);
            pointsJsonArray.add(pointLocationJsonObject);
        }

        return pointsJsonArray.toString();
    }


    public String getRecordId() {
        return mRecordId;
    }

    public String getRecordName() {
        return mRecordName;
    }

    public ArrayList<RecordPointData> getRecordPoint() {
        return mRecordPointList;
    }

    public double getStartLat() {
        return mStartLat;
    }

    public double getStartLon() {
        return mStartLon;
    }


    public long getStartTime() {
        return mStartTime;
    }

    public int getType() {
        return mType;
    }

    public void setAccumulateClimb(double accumulateClimb) {
        this.mAccumulateClimb = accumulateClimb;
    }

    public void setAccumulateDecline(double accumulateDecline) {
        this.mAccumulateDecline = accumulateDecline;
    }

    /**
     * Clears the held list and copies in the outer elements, so a null or empty argument leaves it
     * empty. The inner lists are shared with the caller, not copied. mGeometry is not reset here,
     * so an already built geometry stays cached.
     */
    public void setCoordinateList(ArrayList<ArrayList<Double>> coordinateList) {
        this.mCoordinateList.clear();
        if (coordinateList != null && coordinateList.size() > 0) {
            this.mCoordinateList.addAll(coordinateList);
        }
    }

    public void setCostTime(long costTime) {
        this.mCostTime = costTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setDescribe(String describe) {
        this.mDescribe = describe;
    }

    public void setDistance(double distance) {
        this.mDistance = distance;
    }

    public void setEndLat(double endLat) {
        this.mEndLat = endLat;
    }

    public void setEndLon(double endLon) {
        this.mEndLon = endLon;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setGeometry(String geometry) {
        this.mGeometry = geometry;
    }

    public void setLocationBeanStr(String locationBeanStr) {
        this.mLocationBeanStr = locationBeanStr;
    }

    public void setRecordId(String recordId) {
        this.mRecordId = recordId;
    }

    public void setRecordName(String recordName) {
        this.mRecordName = recordName;
    }

    /**
     * Same clear-and-copy as setCoordinateList: a null or empty argument empties the list, and the
     * RecordPointData objects themselves are shared, not copied.
     */
    public void setRecordPoint(ArrayList<RecordPointData> recordPointList) {
        this.mRecordPointList.clear();
        if (recordPointList != null && recordPointList.size() > 0) {
            this.mRecordPointList.addAll(recordPointList);
        }
    }

    public void setStartLat(double startLat) {
        this.mStartLat = startLat;
    }

    public void setStartLon(double startLon) {
        this.mStartLon = startLon;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public void setType(int type) {
        this.mType = type;
    }

}
