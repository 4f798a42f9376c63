/*
 * Parses one record's full detail out of the wrapper's data text into a RecordData, with its
 * fields, its track coordinates and its located points with attached media files. The constructor
 * runs the base parse first, then parseData on the raw data text, and getRecordData returns the
 * result. The result stays null if data is empty or a required field fails. Later steps add to a
 * RecordData that is already built, so a failure in the track or the points keeps the basic
 * fields.
 */
package com.telnodor.offroadearth.business.record.core.network.response;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppConfig;

import java.util.ArrayList;

public class GetRecordDetailResp extends BaseRecordResp {
    private static final String TAG = "GetRecordDetailResp";
    private static final boolean DEBUG = AppConfig.DEBUG;

    private RecordData mRecordData;

    public GetRecordDetailResp(String content) {
        super(content);
        parseData(getData());
    }

    private void parseData(String data) {
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject json = new JSONObject(data);
            // Id, name, description and geometry are required: getString throws if one is missing,
            // and the catch at the end leaves mRecordData null.
            String recordId = json.getString("recordsId");
            String recordName = json.getString("recordsName");
            String des = json.getString("description");
            // An empty description or the literal text null becomes an empty string.
            if (TextUtils.isEmpty(des) || TextUtils.equals(des, "null")) {
                des = "";
            }
            String geometry = json.getString("geometry");
            // Each numeric field is read in its own try, so a missing or non-numeric value leaves
            // only that field at 0 and the parse goes on.
            long createTime = 0, startTime = 0, endTime = 0, costTime = 0;
            int distance = 0, type = 0;
            double climb = 0, decline = 0;
            try {
                createTime = json.getLong("createTime");
            } catch (Exception e) {
                //ignore
            }
            try {
                startTime = json.getLong("startTime");
            } catch (Exception e) {
                //ignore
            }
            try {
                endTime = json.getLong("endTime");
            } catch (Exception e) {
                //ignore
            }
            try {
                costTime = json.getLong("costTime");
            } catch (Exception e) {
                //ignore
            }
            try {
                distance = json.getInt("distance");
            } catch (Exception e) {
                //ignore
            }
            try {
                type = json.getInt("recordType");
            } catch (Exception e) {
                //ignore
            }
            try {
                climb = json.getDouble("accumulateClimb");
            } catch (Exception e) {
                //ignore
            }
            try {
                decline = json.getDouble("accumulateDecline");
            } catch (Exception e) {
                //ignore
            }

            // The record is built before the track is parsed, so each early return below leaves it
            // with the fields set so far.
            mRecordData = new RecordData();
            mRecordData.setRecordId(recordId);
            mRecordData.setRecordName(recordName);
            mRecordData.setDescribe(des);
            mRecordData.setGeometry(geometry);
            mRecordData.setCreateTime(createTime);
            mRecordData.setStartTime(startTime);
            mRecordData.setEndTime(endTime);
            mRecordData.setCostTime(costTime);
            mRecordData.setDistance(distance);
            mRecordData.setAccumulateClimb(climb);
            mRecordData.setAccumulateDecline(decline);
            mRecordData.setType(type);

            // The geometry text is parsed again as an object whose coordinates array holds one
            // array per vertex; an empty object or empty array ends parsing with no coordinate
            // list and no points.
            JSONObject geometryJson = new JSONObject(geometry);
            if (geometryJson.length() == 0) return;
            JSONArray coordinateArray = geometryJson.getJSONArray("coordinates");
            if (coordinateArray == null || coordinateArray.length() == 0) return;
            ArrayList<ArrayList<Double>> points = new ArrayList<>();
            for (int i = 0; i < coordinateArray.length(); i++) {
                JSONArray pArray = coordinateArray.getJSONArray(i);
                // Vertices with 2 or 3 numbers are kept, but only the first two are stored, e.g.
                // [116.3, 39.9, 50] becomes [116.3, 39.9]; other lengths are skipped.
                if (pArray == null || pArray.length() < 2 || pArray.length() > 3) continue;
                double X = pArray.getDouble(0);
                double Y = pArray.getDouble(1);
                ArrayList<Double> p = new ArrayList<>();
                p.add(X);
                p.add(Y);
                points.add(p);
            }
            // If no vertex survives, neither the coordinate list nor the points are set.
            if (points.size() == 0) return;
            mRecordData.setCoordinateList(points);

            // The points come as text that is parsed again as an array; getString throws if the
            // key is missing, which ends the parse with the coordinate list set but no points.
            String recordPoints = json.getString("recordsLocationsDes");
            if (!TextUtils.isEmpty(recordPoints)) {
                JSONArray pointArray = new JSONArray(recordPoints);
                if (pointArray.length() == 0) return;
                ArrayList<RecordPointData> pointList = new ArrayList<>();
                for (int i = 0; i < pointArray.length(); i++) {
                    JSONObject point = pointArray.getJSONObject(i);
                    if (point == null || point.length() == 0) continue;
                    String pointsJson = point.getString("points");
                    if (TextUtils.isEmpty(pointsJson)) continue;
                    JSONObject pointJson = new JSONObject(pointsJson);
                    if (pointJson.length() == 0) continue;
                    JSONArray p = pointJson.getJSONArray("coordinates");
                    // Each point's own points field is another JSON text whose coordinates hold a
                    // single position of 2 or 3 numbers.
                    if (p == null || p.length() < 2 || p.length() > 3) continue;
                    double X = p.getDouble(0);
                    double Y = p.getDouble(1);
                    // The second coordinate is passed first, the same order GetRecordListResp uses
                    // for lat, lon.
                    RecordPointData pointData = new RecordPointData(Y, X);
                    JSONObject file = point.optJSONObject("mediaFiles");
                    // A point without a media file is still kept.
                    if (file == null || file.length() <= 0) {
                        pointList.add(pointData);
                        continue;
                    }
                    // These four are required; a missing one throws and aborts the whole parse,
                    // dropping every point gathered so far, because setRecordPoint is only reached
                    // after the loop.
                    String fileId = file.getString("fileId");
                    String fileKey = file.getString("fileKey");
                    String originName = file.getString("originName");
                    String filePath = file.getString("filePath");
                    // Status defaults to 1; a file with any other status drops the whole point,
                    // not just its media.
                    int status = 1;
                    try {
                        status = file.getInt("status");
                    } catch (Exception e) {
                        //ignore
                    }
                    if(status != 1) continue;
                    long fileSize = 0;
                    try {
                        fileSize = file.getLong("fileSize");
                    } catch (Exception e) {
                        //ignore
                    }
                    // Media type defaults to 1 when it is absent or not an integer.
                    int mediaType = 1;
                    try {
                        mediaType = file.getInt("mediaType");
                    } catch (Exception e) {
                        //ignore
                    }
                    RecordMediaFileData recordMediaFileData = new RecordMediaFileData(fileId, mediaType);
                    recordMediaFileData.setFilePath(filePath);
                    recordMediaFileData.setFileKey(fileKey);
                    recordMediaFileData.setOriginName(originName);
                    recordMediaFileData.setStatus(status);
                    // A file read from the server is marked as uploaded and not deleted, and the
                    // record id links it back to its record.
                    recordMediaFileData.setDeleted(false);
                    recordMediaFileData.setUploaded(true);
                    recordMediaFileData.setFileSize(fileSize);
                    recordMediaFileData.setRecordId(recordId);
                    pointData.setRecordMediaFileData(recordMediaFileData);
                    pointList.add(pointData);
                }
                if (pointList.size() > 0) {
                    mRecordData.setRecordPoint(pointList);
                }
            }
        } catch (Exception e) {
            if(DEBUG) e.printStackTrace();
        }
    }

    public RecordData getRecordData() {
        return mRecordData;
    }
}
