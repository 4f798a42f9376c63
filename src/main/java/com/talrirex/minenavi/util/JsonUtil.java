/*
 * Wraps org.json lookups so that any exception, such as a missing key, a wrong type or a null
 * object, returns a fallback instead of propagating. Numbers fall back to 0 or the given default,
 * objects and arrays to null, and strings to "".
 */
package com.talrirex.minenavi.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

  public static double getDouble(JSONObject jo, String key) {
    try {
      return jo.getDouble(key);
    } catch (Exception e) {
      return 0;
    }
  }

  public static int getInt(JSONObject jo, String key) {
    try {
      return jo.getInt(key);
    } catch (Exception e) {
      return 0;
    }
  }

  public static int getInt(JSONObject jo, String key, int def) {
    try {
      return jo.getInt(key);
    } catch (Exception e) {
      return def;
    }
  }

  public static JSONArray getJSONArray(JSONObject jo, String key) {
    try {
      return jo.getJSONArray(key);
    } catch (Exception e) {
      return null;
    }
  }

  public static JSONObject getJSONObject(JSONObject jo, String key) {
    try {
      return jo.getJSONObject(key);
    } catch (Exception e) {
      return null;
    }
  }

  public static JSONObject getJSONObject(String str) {
    try {
      return new JSONObject(str);
    } catch (Exception e) {
      return null;
    }
  }

  public static String getString(JSONObject jo, String key) {
    String res = "";
    try {
      res = jo.getString(key);
    } catch (Exception e) {
      res = "";
    }
    // A missing key or an empty value stays "". The literal text "null" is also turned into "".
    return TextUtils.isEmpty(res) ? res : res.equals("null") ? "" : res;
  }
}
