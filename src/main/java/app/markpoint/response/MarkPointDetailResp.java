/*
 * Turns a mark point reply into result. After the envelope is parsed, a failed reply stops there
 * and leaves result null. Otherwise mode 0 builds one MarkPointData through parseMark, and any
 * other mode builds a map from type code to name. parseMark is public and static, and reads one
 * mark object with no other state.
 */
package app.markpoint.response;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.AppConfig;

/**
 * Detail reply (mode 0: result is the MarkPointData of data) or the type table reply (mode 1:
 * result is a HashMap from type code to name, e.g. {"0": "默认", ...}).
 */
public class MarkPointDetailResp extends MarkPointBaseResp {
    /**
     * Holds either a MarkPointData or a HashMap<Integer, String>, so callers cast it according to
     * the mode they passed. It is null when the reply failed or data is absent.
     */
    public Object result;

    public MarkPointDetailResp(String body, int mode) throws Exception {
        super(body);
        if (!success) {
            return;
        }
        if (mode == 0) {
            JSONObject mark = json.optJSONObject("data");
            result = mark == null ? null : parseMark(mark);
        } else {
            JSONObject types = json.optJSONObject("data");
            if (types != null) {
                HashMap<Integer, String> map = new HashMap<>();
                Iterator<String> keys = types.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key must be integer text. A key such as "x" makes Integer.valueOf throw
                    // NumberFormatException out of the constructor.
                    map.put(Integer.valueOf(key), types.optString(key));
                }
                result = map;
            }
        }
    }

    /**
     * One mark of the server: markersId, markersName, category, description, locationName,
     * points {coordinates [lng, lat]}, mediaFiles, createTime (ms).
     */
    public static MarkPointData parseMark(JSONObject mark) {
        MarkPointData data = new MarkPointData();
        data.setMarkId(mark.optString("markersId", null));
        data.setMarkerName(mark.optString("markersName", null));
        data.setCategory(mark.optInt("category"));
        data.setDescription(mark.optString("description", null));
        data.setLocationName(mark.optString("locationName", null));
        JSONObject points = mark.optJSONObject("points");
        JSONArray coordinates = points == null ? null : points.optJSONArray("coordinates");
        // Coordinates are [lng, lat], so [116.4, 39.9] gives lon 116.4 and lat 39.9. With fewer
        // than two entries, both stay unset.
        if (coordinates != null && coordinates.length() >= 2) {
            data.setLon(coordinates.optDouble(0));
            data.setLat(coordinates.optDouble(1));
        }
        long createTime = mark.optLong("createTime");
        // A missing or zero createTime leaves the create time unset instead of formatting time
        // zero.
        if (createTime > 0) {
            data.setCreateTime(AppConfig.formatTime(createTime));
        }
        JSONArray files = mark.optJSONArray("mediaFiles");
        if (files != null) {
            java.util.ArrayList<MarkFileInfoData> fileList = new java.util.ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (file == null) {
                    continue;
                }
                MarkFileInfoData info = new MarkFileInfoData(file.optString("originName", null), file.optString("name", null),
                        file.optString("filePath", null), file.optInt("fileSize"), file.optString("fileKey", null));
                info.setFileId(file.optString("fileId", null));
                info.setMediaType(file.optInt("mediaType"));
                // Each file is tied to the mark id read above. That id is null when markersId was
                // absent.
                info.setMarkerId(data.getMarkId());
                fileList.add(info);
            }
            data.setFileDataList(fileList);
        }
        // Every mark parsed from the server is flagged as uploaded, whatever the other fields
        // held.
        data.setUploaded(true);
        return data;
    }
}
