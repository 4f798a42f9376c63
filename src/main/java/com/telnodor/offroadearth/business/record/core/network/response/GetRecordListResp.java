/*
 * Parses an incremental record-list sync reply into two results: full RecordData objects for
 * records that are present, and the ids of records whose status is 0. The constructor runs the
 * base wrapper parse, then parseData on the data text. A reply without a nonzero dataVersion is
 * ignored, and any exception resets the version to 0. Unlike GetRecordDetailResp, optional fields
 * here are read with opt methods, missing measurements become NaN, and only points that carry a
 * media file are kept.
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

public class GetRecordListResp extends BaseRecordResp {
    private static final String TAG = "GetRecordListResp";
    private static final boolean DEBUG = AppConfig.DEBUG;

    private long mDataVersion;
    /**
     * Both lists stay null unless dataVersion is nonzero and records holds at least one entry, so
     * callers must check for null.
     */
    private ArrayList<RecordData> mAddList;
    private ArrayList<String> mDelList;

    public GetRecordListResp(String content) {
        super(content);
        parseData(getData());
    }

    private void parseData(String data) {
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject json = new JSONObject(data);
            if (json.length() == 0) return;
            // result is required: if it is missing, this throws and the catch sets the version to
            // 0.
            JSONObject result = json.getJSONObject("result");
            long dataVersion = 0;
            try {
                dataVersion = json.getLong("dataVersion");
            } catch (Exception e) {
                //ignore
            }
            // A zero version, including a missing or non-numeric one, returns before anything is
            // stored.
            if (dataVersion == 0) return;
            mDataVersion = dataVersion;
            if (result == null || result.length() == 0) return;
            JSONArray recordList = result.getJSONArray("records");
            if (recordList == null || recordList.length() == 0) return;

            mAddList = new ArrayList<>();
            mDelList = new ArrayList<>();

            for (int i = 0; i < recordList.length(); i++) {
                JSONObject record = recordList.getJSONObject(i);
                if (record == null || record.length() == 0) continue;

                // The opt methods give empty text or 0 for missing keys instead of throwing.
                String recordId = record.optString("recordsId");
                String recordName = record.optString("recordsName");
                String geometry = record.optString("geometry");
                String des = record.optString("description");
                // Only the literal text null is cleared here; an empty description already stays
                // empty.
                if (TextUtils.equals(des, "null")) {
                    des = "";
                }
                // A missing status reads as 0, so such a record is treated as deleted and only its
                // id is kept.
                int status = record.optInt("status");
                if (status != 0) {
                    long createTime = record.optLong("createTime");
                    long startTime = record.optLong("startTime");
                    long endTime = record.optLong("endTime");
                    int costTime = record.optInt("costTime");
                    // Distance, climb and descent default to NaN, not 0, when they are absent or
                    // non-numeric, so callers can tell a missing value from a real zero.
                    double distance = Double.NaN;
                    try {
                        distance = record.getDouble("distance");
                    } catch (Exception e) {
                        //ignore
                    }
                    double climb = Double.NaN;
                    try {
                        climb = record.getDouble("accumulateClimb");
                    } catch (Exception e) {
                        //ignore
                    }
                    double decline = Double.NaN;
                    try {
                        decline = record.getDouble("accumulateDecline");
                    } catch (Exception e) {
                        //ignore
                    }
                    int type = record.optInt("recordType");
                    // Empty geometry text becomes an empty object, so the next check skips the
                    // record instead of throwing.
                    JSONObject geometryJson = TextUtils.isEmpty(geometry) ? new JSONObject() : new JSONObject(geometry);

                    // A live record with no usable track goes into neither list: it is not added
                    // and not deleted.
                    if (geometryJson.length() == 0) continue;
                    JSONArray coordinateArray = geometryJson.getJSONArray("coordinates");
                    if (coordinateArray == null || coordinateArray.length() == 0) continue;
                    ArrayList<ArrayList<Double>> points = new ArrayList<>();
                    for (int p = 0; p < coordinateArray.length(); p++) {
                        JSONArray pArray = coordinateArray.getJSONArray(p);
                        // As in the detail parse, vertices of 2 or 3 numbers keep only their first
                        // two numbers; other lengths are skipped.
                        if (pArray == null || pArray.length() < 2 || pArray.length() > 3) continue;
                        double X = pArray.getDouble(0);
                        double Y = pArray.getDouble(1);
                        ArrayList<Double> point = new ArrayList<>();
                        point.add(X);
                        point.add(Y);
                        points.add(point);
                    }
                    if (points.size() == 0) continue;

                    RecordData recordData = new RecordData();
                    recordData.setRecordId(recordId);
                    recordData.setRecordName(recordName);
                    recordData.setDescribe(des);
                    recordData.setCreateTime(createTime);
                    recordData.setStartTime(startTime);
                    recordData.setEndTime(endTime);
                    recordData.setCostTime(costTime);
                    recordData.setDistance(distance);
                    recordData.setAccumulateClimb(climb);
                    recordData.setAccumulateDecline(decline);
                    recordData.setType(type);
                    recordData.setGeometry(geometry);
                    recordData.setCoordinateList(points);

                    // The points must arrive as a JSON array; optJSONArray yields null for a
                    // missing key or any other type, and then the record keeps no points.
                    JSONArray recordPoints = record.optJSONArray("recordsLocationsDes");
                    if (recordPoints != null && recordPoints.length() > 0) {
                        ArrayList<RecordPointData> pointList = new ArrayList<>();
                        for (int p = 0; p < recordPoints.length(); p++) {
                            JSONObject point = recordPoints.getJSONObject(p);
                            if (point == null || point.length() == 0) continue;
                            String pointsText = point.optString("points");
                            if (TextUtils.isEmpty(pointsText)) continue;
                            JSONObject pointJson = new JSONObject(pointsText);
                            JSONArray coordinates = pointJson.getJSONArray("coordinates");//可能为3D
                            if (coordinates == null || coordinates.length() < 2 || coordinates.length() > 3) continue;
                            double lon = coordinates.getDouble(0);
                            double lat = coordinates.getDouble(1);
                            double altitude = Double.NaN;
                            if(coordinates.length() == 3) {
                                altitude = coordinates.getDouble(2);
                            }

                            JSONObject file = point.optJSONObject("mediaFiles");
                            // A point is kept only with a media file that has a nonempty fileId;
                            // points without one are dropped, unlike in the detail parse.
                            if (file == null || file.length() == 0) continue;
                            String fileId = file.optString("fileId");
                            if (TextUtils.isEmpty(fileId)) continue;

                            // Media type is set to the fixed value 1 here, and unlike the detail
                            // parse, the file status does not filter points.
                            RecordMediaFileData recordMediaFileData = new RecordMediaFileData(fileId, 1);
                            recordMediaFileData.setOriginName(file.optString("originName"));
                            recordMediaFileData.setFileKey(file.optString("fileKey"));
                            recordMediaFileData.setFilePath(file.optString("filePath"));
                            int fileStatus = 1;
                            try {
                                fileStatus = file.getInt("status");
                            } catch (Exception e) {
                                //ignore
                            }
                            recordMediaFileData.setStatus(fileStatus);
                            // Latitude is the second coordinate and longitude the first, e.g.
                            // [116.3, 39.9] gives lat 39.9 and lon 116.3.
                            RecordPointData pointData = new RecordPointData(lat, lon);
                            pointData.setRecordMediaFileData(recordMediaFileData);
                            pointList.add(pointData);
                        }
                        if (pointList.size() > 0) {
                            recordData.setRecordPoint(pointList);
                        }
                    }
                    mAddList.add(recordData);
                } else {
                    mDelList.add(recordId);
                }
            }

        } catch (Exception e) {
            // Items already added to the lists stay there; only the version is reset.
            mDataVersion = 0;
            if(DEBUG) e.printStackTrace();
        }
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public ArrayList<RecordData> getAddDataList() {
        return mAddList;
    }

    public ArrayList<String> getDelList() {
        return mDelList;
    }
}
