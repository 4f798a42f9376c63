/*
 * Does the same envelope parsing as BaseResponse for the update package: it reads success and the
 * message and data strings, but keeps no parsed data object. Null, empty, empty-object or
 * malformed JSON leaves success false and the strings null. A missing message or data key becomes
 * an empty string.
 */
package app.update;

import android.text.TextUtils;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONObject;

public abstract class ApiResponse {
  
  public static final boolean DEBUG = AppConfig.DEBUG;
  
  public String data;
  public String message;
  public boolean success = false;
  
  public ApiResponse(String json) {
    if (TextUtils.isEmpty(json)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() == 0) {
        return;
      }
      try {
        jsonObject.getInt("code");
      } catch (Exception e) {
        // empty
      }
      try {
        // A missing or non-boolean success throws inside this try, and success stays false.
        success = jsonObject.getBoolean("success");
      } catch (Exception e) {
        // empty
      }
      message = jsonObject.optString("message");
      data = jsonObject.optString("data");
    } catch (JSONException e) {
      if (DEBUG) {
        e.printStackTrace();
      }
    }
  }
}
