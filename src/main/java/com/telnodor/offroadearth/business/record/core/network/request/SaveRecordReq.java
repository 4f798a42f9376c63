/*
 * Converts a RecordData into the body of a save-record request, and does all of this work in the
 * constructor. Scalar fields are copied or lightly adjusted. The track coordinates become a
 * GeoJSON Feature with a LineString geometry, stored in data. Points that carry a media file
 * become an array of Point-plus-file objects, stored in locationsBeans. The getters only return
 * what the constructor built, and there are no setters.
 */
package com.telnodor.offroadearth.business.record.core.network.request;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Description: 保存足迹网络请求Bean
 */
public class SaveRecordReq {

    private String recordsName;
    private String describe;
    private int recordType;
    /**
     * 信息内容
     */
    private JsonObject data;

    private double distance;
    private int costTime;
    private long startTime;
    private long endTime;
    private double accumulateClimb;
    private double accumulateDecline;
    /**
     * Holds one entry per record point that has media file data; it is null when the record has no
     * points and an empty array when none of its points carries a file.
     */
    private JsonArray locationsBeans;

    /**
     * recordData must not be null, because it is dereferenced on the first line with no check.
     */
    public SaveRecordReq(RecordData recordData) {
        this.recordsName = recordData.getRecordName();
        // An empty or null description leaves describe null instead of copying an empty string.
        if (!TextUtils.isEmpty(recordData.getDescribe())) {
            this.describe = recordData.getDescribe();
        }
        this.recordType = recordData.getType();
        this.distance = recordData.getDistance();
        // The cast applies to getCostTime() before the division, and integer division by 1000 then
        // truncates: 95,500 gives 95.
        this.costTime = (int) recordData.getCostTime() / 1000;
        this.startTime = recordData.getStartTime();
        this.endTime = recordData.getEndTime();
        this.accumulateClimb = recordData.getAccumulateClimb();
        this.accumulateDecline = recordData.getAccumulateDecline();

        //轨迹
        data = new JsonObject();
        // data always carries type Feature, even when no geometry is added below.
        data.addProperty("type", "Feature");
        // 转换成feature
        ArrayList<ArrayList<Double>> coordinateList = recordData.getCoordinateList();
        // Geometry is attached only for a non-empty coordinate list; if every entry is later
        // skipped, the geometry is still added with an empty coordinates array.
        if (coordinateList != null && coordinateList.size() > 0) {
            JsonArray coordinates = new JsonArray();
            for (ArrayList<Double> coordinate : coordinateList) {
                // Only entries with 2 or 3 values are kept, and just their first two values are
                // written, so [116.3, 39.9, 52.0] becomes [116.3, 39.9] and [116.3] is dropped.
                if (coordinate == null || coordinate.size() < 2 || coordinate.size() > 3) {
                    continue;
                }
                JsonArray pointCoordinate = new JsonArray();
                pointCoordinate.add(coordinate.get(0));
                pointCoordinate.add(coordinate.get(1));
                coordinates.add(pointCoordinate);
            }
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "LineString");
            geometry.add("coordinates", coordinates);

            data.add("geometry", geometry);
        }

        ArrayList<RecordPointData> recordPoints = recordData.getRecordPoint();
        // Points are processed only when present; a null or empty list leaves locationsBeans null.
        if (recordPoints != null && recordPoints.size() > 0) {
            locationsBeans = new JsonArray();
            for (RecordPointData recordBean : recordPoints) {
                if (recordBean == null) {
                    continue;
                }

                RecordMediaFileData mediaFileData = recordBean.getFileData();
                // Points without a media file are skipped, so locationsBeans holds only locations
                // that have media.
                if (mediaFileData == null) {
                    continue;
                }

                // 地点坐标
                JsonArray curPointCoordinate = new JsonArray();
                // Longitude comes before latitude, which is the order GeoJSON positions use.
                curPointCoordinate.add(recordBean.getLon());
                curPointCoordinate.add(recordBean.getLat());

                JsonObject mediaGeometry = new JsonObject();
                mediaGeometry.addProperty("type", "Point");
                mediaGeometry.add("coordinates", curPointCoordinate);

                //文件内容
                JsonObject mediaFileBean = new JsonObject();
                mediaFileBean.addProperty("fileKey", mediaFileData.getFileKey());
                mediaFileBean.addProperty("filePath", mediaFileData.getFilePath());
                mediaFileBean.addProperty("fileSize", mediaFileData.getFileSize());
                // mediaType is written as 1 for every file, without reading any type from
                // mediaFileData.
                mediaFileBean.addProperty("mediaType", 1);
                mediaFileBean.addProperty("originName", mediaFileData.getOriginName());
                // name repeats originName, so both keys carry the same value.
                mediaFileBean.addProperty("name", mediaFileData.getOriginName());

                JsonObject locationBean = new JsonObject();
                // Each entry pairs the Point geometry under points with the file object under
                // mediaFileBean.
                locationBean.add("points", mediaGeometry);
                locationBean.add("mediaFileBean", mediaFileBean);
                locationsBeans.add(locationBean);

            }
        }
    }

    /**
     * Getters return the values computed in the constructor.
     */
    public double getAccumulateClimb() {
        return accumulateClimb;
    }

    public double getAccumulateDecline() {
        return accumulateDecline;
    }

    public int getCostTime() {
        return costTime;
    }

    /**
     * Never null, because the constructor always creates it.
     */
    public JsonObject getData() {
        return data;
    }

    public String getDescribe() {
        return describe;
    }

    public double getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * May be null when there are no points, or empty when no point had file data.
     */
    public JsonArray getLocationsBeans() {
        return locationsBeans;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getRecordsName() {
        return recordsName;
    }

    public long getStartTime() {
        return startTime;
    }
}
