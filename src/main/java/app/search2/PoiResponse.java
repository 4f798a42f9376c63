/*
 * Parses a POI search reply. code and message come from the outer object, and the data value is
 * parsed again as an object whose pois array becomes TdPoiData entries in list. Each entry's
 * lonlat text is split into longitude and latitude and passed through AppConfig.convertPoint, and
 * the converted coordinates are stored. Entries without usable coordinates are skipped. Any other
 * error ends parsing, and entries added before it are kept.
 */
package app.search2;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.search.inter.data.TdPoiData;
import com.mapbox.geojson.Point;

import java.util.ArrayList;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * code is -1 until a non-empty response is parsed. pois is never null and only grows.
 */
public final class PoiResponse {
    public static final boolean DEBUG = AppConfig.DEBUG;

    public int code = -1;
    public String message;
    public final ArrayList list;

    public PoiResponse(String response) {

        list = new ArrayList();
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.length() == 0) {
                return;
            }

            // optInt gives 0 for a missing errcode, so any non-empty reply moves code off -1.
            this.code = json.optInt("errcode");
            this.message = json.optString("errmsg", null);

            // A missing data key throws here, which leaves list empty while code and message are
            // kept.
            String data = json.getString("data");
            parsePois(data);

        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method is public and only appends, so calling it again adds to the existing entries.
     */
    public final void parsePois(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {

            JSONObject json = new JSONObject(data);
            if (json.length() == 0) {
                return;
            }

            JSONArray jsonArray = json.optJSONArray("pois");
            if (jsonArray == null || jsonArray.length() == 0) {
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject point = jsonArray.optJSONObject(i);
                if (point == null || point.length() == 0) {
                    continue;
                }

                // poi
                String name = point.optString("name");
                String address = point.optString("address");
                // Expected as "lng,lat". For example, "116.39,39.91" gives lng 116.39 and lat
                // 39.91.
                String lonlat = point.optString("lonlat");

                if (TextUtils.isEmpty(lonlat)) {
                    continue;

                } else if (!lonlat.contains(",")) {
                    continue;
                }
                String[] split = lonlat.split(",");
                // split drops trailing empty strings, so "116.39," yields one element and the
                // entry is skipped.
                if (split.length < 2) {
                    continue;
                }

                // parseDouble throws on non-numeric text. The catch below then ends the loop for
                // all remaining entries.
                double lng = Double.parseDouble(split[0]);
                double lat = Double.parseDouble(split[1]);
                // convertPoint takes latitude first. The stored values are read back from the
                // returned Point, not the parsed ones.
                Point gcjPoint = AppConfig.convertPoint(lat, lng);

                TdPoiData poi = new TdPoiData(name, address, gcjPoint.latitude(), gcjPoint.longitude());
                this.list.add(poi);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
