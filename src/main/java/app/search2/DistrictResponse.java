/*
 * Parses a district query reply. code and message come from the outer object, and the data value
 * is parsed again as an object whose district array becomes TdDistrictData entries in list.
 * Entries that are not objects, or are empty, are skipped. An error stops parsing at that point,
 * and entries added before it are kept.
 */
package app.search2;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.search.inter.data.TdDistrictData;

import java.util.ArrayList;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * code is -1 until a non-empty response is parsed. list is never null.
 */
public final class DistrictResponse {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public int code = -1;
    public String message;
    public final ArrayList list;

    public DistrictResponse(String response) {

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

            // Android's getString turns a non-string value into its JSON text, so data may be
            // either an embedded object or an encoded string. A missing data key throws, which
            // leaves list empty while code and message are kept.
            String data = json.getString("data");
            parseDistricts(data);

        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }


    /**
     * This method is public and only appends, so a second call adds its districts after those
     * already in list.
     */
    public final void parseDistricts(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {

            JSONObject json = new JSONObject(data);
            if (json.length() == 0) {
                return;
            }

            JSONArray districts = json.optJSONArray("district");
            if (districts == null || districts.length() == 0) {
                return;
            }


            for (int i = 0; i < districts.length(); i++) {

                JSONObject district = districts.optJSONObject(i);
                if (district == null || district.length() == 0) {
                    continue;
                }

                // district
                String gb = district.optString("gb");
                // optString returns an empty string rather than null for a missing key.
                String pGb = district.optString("pgb");
                String name = district.optString("name");
                String boundary = district.optString("boundary");

                // center; a missing coordinate stays 0
                JSONObject center = district.optJSONObject("center");
                double lng = 0.0;
                double lat = 0.0;
                try {
                    // When center is absent, it is null and getDouble throws. Each coordinate is
                    // caught on its own, so {"lat":30.5} gives lat 30.5 and lng 0.0.
                    lat = center.getDouble("lat");
                } catch (Exception e) {
                }
                try {
                    lng = center.getDouble("lng");
                } catch (Exception e) {
                }

                // 封装对象
                TdDistrictData districtData = new TdDistrictData(gb, name, boundary, lat, lng);
                districtData.setPGb(pGb);
                this.list.add(districtData);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
