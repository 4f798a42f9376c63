/*
 * Parses a JSON envelope with success, message and data fields into public fields, which
 * subclasses read after calling super. A null or empty string, an empty object or unparsable text
 * leaves the defaults: success is false and the strings and dataJson stay null.
 */
package app.json;

import android.text.TextUtils;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONObject;

public abstract class BaseResponse {
  
  public static final boolean DEBUG = AppConfig.DEBUG;
  
  public String data;
  public String message;
  public boolean success = false;
  
  public JSONObject dataJson;
  
  public BaseResponse(String json) {
    if (TextUtils.isEmpty(json)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(json);
      if (jsonObject.length() == 0) {
        return;
      }
      try {
        // getBoolean throws when success is missing or is not a boolean, so success stays false.
        success = jsonObject.getBoolean("success");
      } catch (Exception e) {
        // empty
      }
      try {
        jsonObject.getInt("code");
      } catch (Exception e) {
        // empty
      }
      message = jsonObject.optString("message");
      // data keeps the raw text of the field, and dataJson is set only when that field is itself a
      // JSON object; a missing key gives an empty string here.
      data = jsonObject.optString("data");
      dataJson = jsonObject.optJSONObject("data");
    } catch (JSONException e) {
      if (DEBUG) {
        e.printStackTrace();
      }
    }
  }
}
