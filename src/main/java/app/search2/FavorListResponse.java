/*
 * Parses a favourite-points reply on top of BaseResponse. data carries dataVersion and a result
 * object with a records array. A record with status 0 contributes only its collectionsId to
 * favorIds. Any other record whose points field holds a GeoJSON Point with two coordinates becomes
 * a FavorPointData in favorPoints. Both lists remain null unless records is present and non-empty.
 */
package app.search2;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;

import java.util.ArrayList;

import app.AppConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavorListResponse extends BaseResponse {

    public long dataVersion;
    /**
     * null when data, result or records is missing or empty, so callers must check before use.
     */
    public ArrayList favorPoints;
    public ArrayList favorIds;

    public FavorListResponse(String response) {
        super(response);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // 解析 data
        try {

            JSONObject json = new JSONObject(data);
            if (json.length() == 0) {
                return;
            }
            // optLong gives 0 when dataVersion is absent.
            this.dataVersion = json.optLong("dataVersion");

            JSONObject result = json.optJSONObject("result");
            if (result == null || result.length() == 0) {
                return;
            }

            JSONArray jsonArray = result.optJSONArray("records");
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }

            favorPoints = new ArrayList();
            favorIds = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject point = jsonArray.optJSONObject(i);
                if (point == null || point.length() == 0) {
                    continue;
                }

                // 1 各字段的获取
                String collectionsId = point.optString("collectionsId");
                String locationName = point.optString("locationName");
                long createTime = point.optLong("createTime");
                String description = point.optString("description");
                int status = point.optInt("status");

                // optInt returns 0 for a missing status too, so such records are also treated as
                // id-only entries with no point parsed.
                if (status == 0) {
                    favorIds.add(collectionsId);
                    continue;
                }

                // 获取点的坐标
                String points = point.optString("points");
                JSONObject geomJson;
                try {
                    // points is a JSON string parsed a second time. Text that is not a JSON object
                    // skips only this record.
                    geomJson = new JSONObject(points);
                } catch (JSONException e) {
                    continue;
                }
                if (geomJson.length() == 0) {
                    continue;
                }

                String type = geomJson.optString("type");
                if (!TextUtils.equals(type, "Point")) {
                    continue;
                }

                JSONArray coordinates = geomJson.optJSONArray("coordinates");
                // Requires exactly two values in GeoJSON order, longitude first. For example,
                // [116.4, 39.9] gives lng 116.4 and lat 39.9.
                if (coordinates == null || coordinates.length() != 2) {
                    continue;
                }

                // getDouble throws for non-numeric values. The outer catch then ends the whole
                // loop, and points added before it are kept.
                double lng = coordinates.getDouble(0);
                double lat = coordinates.getDouble(1);

                FavorPointData data = new FavorPointData(locationName, description, lat, lng);
                data.setFavorId(collectionsId);
                // A missing createTime reaches formatTime as 0.
                data.setCreateTime(AppConfig.formatTime(createTime));

                this.favorPoints.add(data);
            }

        } catch (Exception e) {
            // Printed regardless of DEBUG, unlike BaseResponse.
            e.printStackTrace();
        }


    }
}
