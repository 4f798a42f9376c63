package com.talrirex.minenavi.util;

import android.text.TextUtils;

import json.DistrictResult;
import json.JsonObject2;

public class JsonUtil {

  /**
   * Any failure, including a null jo or a missing or mistyped key, yields 0.
   */
  public static double getDouble(JsonObject2 jo, String key) {
    try {
      return jo.getDouble(key);
    } catch (Exception e) {
      return 0;
    }
  }

  public static int getInt(JsonObject2 jo, String key) {
    try {
      return jo.getInt(key);
    } catch (Exception e) {
      return 0;
    }
  }

  public static int getInt(JsonObject2 jo, String key, int def) {
    try {
      return jo.getInt(key);
    } catch (Exception e) {
      return def;
    }
  }

  public static DistrictResult getJSONArray(JsonObject2 jo, String key) {
    try {
      return jo.getDistrictResult(key);
    } catch (Exception e) {
      return null;
    }
  }

  public static JsonObject2 getJSONObject(JsonObject2 jo, String key) {
    try {
      return jo.getJsonObject(key);
    } catch (Exception e) {
      return null;
    }
  }

  public static JsonObject2 getJSONObject(String str) {
    try {
      return new JsonObject2(str);
    } catch (Exception e) {
      return null;
    }
  }

  public static String getString(JsonObject2 jo, String key) {
    String res = "";
    try {
      res = jo.getString(key);
    } catch (Exception e) {
      res = "";
    }
    // A literal "null" value is returned as an empty string, and an empty value is returned
    // unchanged.
    return TextUtils.isEmpty(res) ? res : res.equals("null") ? "" : res;
  }
}
