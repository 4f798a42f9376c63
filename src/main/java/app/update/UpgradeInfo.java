/*
 * Reads downloadUrl, taskId and a centerCoordination object holding lat and lon from the
 * response's data JSON text. Coordinates are set only when that object is present and not empty.
 * Each missing or non-numeric value falls back to 0.0 by itself, so {"lat":31.2} gives latitude
 * 31.2 and longitude 0.0.
 */
package app.update;

import android.text.TextUtils;

import app.AppConfig;
import org.json.JSONObject;

public final class UpgradeInfo extends ApiResponse {
  
  public static final boolean DEBUG3 = AppConfig.DEBUG;
  
  public String downloadUrl;
  public double latitude;
  public double longitude;
  public String taskId;
  
  public UpgradeInfo(String json) {
    super(json);
    String data = this.data;
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(data);
      downloadUrl = jsonObject.optString("downloadUrl");
      taskId = jsonObject.optString("taskId");
      JSONObject jSONObject2 = jsonObject.optJSONObject("centerCoordination");
      if (jSONObject2 != null && jSONObject2.length() > 0) {
        double lat = 0.0;
        try {
          lat = jSONObject2.getDouble("lat");
        } catch (Exception e) {
          // empty
        }
        latitude = lat;
        double lon = 0.0;
        try {
          lon = jSONObject2.getDouble("lon");
        } catch (Exception e2) {
          // empty
        }
        longitude = lon;
      }
    } catch (Exception e3) {
      // Malformed data text ends up here, leaving every field at its default.
      if (DEBUG3) {
        e3.printStackTrace();
      }
    }
  }
}
