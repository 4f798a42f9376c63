/*
 * Describes one saved track and fills itself from a server JSON object. parseJson first copies the
 * flat fields. Next, it parses the geometry string as separate JSON text into a list of Points.
 * Last, it parses the addAttr string for the start, end and key points. A malformed geometry
 * string is logged and skipped, and parsing still reaches addAttr. Fields whose sections are
 * absent keep their previous values.
 */
package route2;

import android.text.TextUtils;

import app.AppConfig;

import com.mapbox.geojson.Point;

import crypto.CoordinateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

public final class PathInfo {
    /**
     * 线条标识码
     */
    public String id;

    /**
     * 线条名称
     */
    public String name;

    /**
     * 创建时间
     */
    public Date createTime;

    /**
     * 表述
     */
    public String description;

    /**
     * 距离
     */
    public double distance;

    /**
     * 轨迹坐标
     */
    public ArrayList coordinates;

    /**
     * 起点
     */
    public Point startPoint;

    /**
     * 终点
     */
    public Point endPoint;

    /**
     * 关键点的列表
     */
    public ArrayList keyPoints;

    public PathInfo() {}

    public final void parseJson(JSONObject json) {
        // An empty object leaves every field as it was, including id and name.
        if (json.length() == 0) {
            return;
        }

        // optString yields an empty string for a missing key, so id, name and description are
        // always overwritten past this point.
        this.id = json.optString("id");
        this.name = json.optString("name");
        this.createTime = AppConfig.parseDate(json.optString("createTime"));
        this.description = json.optString("describe");

        double tempDistance;
        try {
            tempDistance = json.getDouble("distance");
        } catch (Exception e) {
            // 距离缺失或无法解析时为 NaN
            tempDistance = Double.NaN;
        }

        this.distance = tempDistance;

        // geometry holds JSON text, not a nested object, so it is parsed again. For example,
        // {"coordinates":[[10.5,20.25],[11,21,5]]} yields one Point with longitude 10.5 and
        // latitude 20.25; the three-element entry is skipped.
        String geometryJson = json.optString("geometry");
        if (!TextUtils.isEmpty(geometryJson)) {
            // 点位集合
            try {
                JSONArray array = new JSONObject(geometryJson).optJSONArray("coordinates");
                // A missing or empty coordinates array leaves the previous coordinates list
                // untouched.
                if (array != null && array.length() != 0) {
                    ArrayList arrayList;
                    if (array.length() == 0) {
                        arrayList = null;
                    } else {
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray jsonObject = array.optJSONArray(i);
                            if (jsonObject != null && jsonObject.length() == 2) {
                                // Index 0 is longitude and index 1 is latitude, matching
                                // Point.fromLngLat.
                                double y = jsonObject.optDouble(1);
                                double x = jsonObject.optDouble(0);
                                Point point = Point.fromLngLat(x, y);
                                arrayList.add(point);
                            }
                        }
                    }
                    this.coordinates = arrayList;
                }
            } catch (JSONException e) {
                // A malformed geometry string is only logged, and parsing continues with addAttr.
                e.printStackTrace();
            }
        }

        String attributesJson = json.optString("addAttr");
        // Without addAttr, the start, end and key points keep their previous values.
        if (TextUtils.isEmpty(attributesJson)) {
            return;
        }

        try {
            JSONObject attributes = new JSONObject(attributesJson);
            JSONObject start = attributes.optJSONObject("start");
            if (start != null && start.length() > 0) {
                JSONArray jsonArray = start.optJSONArray("coordinates");
                // start and end are converted through CoordinateUtils.toPoint; an empty object is
                // skipped.
                this.startPoint = CoordinateUtils.toPoint(jsonArray);
            }
            JSONObject end = attributes.optJSONObject("end");
            if (end != null && end.length() > 0) {
                JSONArray jsonArray = end.optJSONArray("coordinates");
                this.endPoint = CoordinateUtils.toPoint(jsonArray);
            }

            JSONArray key = attributes.optJSONArray("key");
            if (key != null && key.length() > 0) {
                // Entries that are not non-empty objects, or that lack a two-element coordinates
                // array, are dropped, so the stored list can be empty when every entry is invalid.
                ArrayList<KeyPoint> keyPoints = new ArrayList<>();
                for (int i = 0; i < key.length(); i++) {
                    JSONObject jsonObject2 = key.optJSONObject(i);
                    if (jsonObject2 == null || jsonObject2.length() == 0) {
                        continue;
                    }
                    JSONArray coordinate = jsonObject2.optJSONArray("coordinates");
                    String note = jsonObject2.optString("note");
                    Point point = null;
                    if (coordinate != null && coordinate.length() == 2) {
                        double y = coordinate.optDouble(1);
                        double x = coordinate.optDouble(0);
                        point = Point.fromLngLat(x, y);
                    }
                    if (point != null) {
                        keyPoints.add(new KeyPoint(note, point));
                    }
                }
                this.keyPoints = keyPoints;
            }
        } catch (JSONException e) {
            // When the addAttr text itself is malformed, nothing from it is applied and the error
            // is only logged.
            e.printStackTrace();
        }
    }

    public PathInfo(String mId, String mName, Date mCreateTime) {
        this.id = mId;
        this.name = mName;
        this.createTime = mCreateTime;
    }

}
