/*
 * Turns the data object of a response into dataMap, keyed by the Integer parsed from each JSON key
 * and holding each value's string form. dataMap stays null when data is missing or empty. Keys
 * that are not integers are skipped, so {"3":"a","x":1} gives {3="a"}.
 */
package app.json;

import java.util.HashMap;
import java.util.Iterator;

import app.AppConfig;
import org.json.JSONObject;

public final class MapResponse extends BaseResponse {
  
  public static final boolean DEBUG2 = AppConfig.DEBUG;
  
  public HashMap dataMap;
  
  public MapResponse(String json) {
    super(json);
    JSONObject dataJson = this.dataJson;
    if (dataJson == null || dataJson.length() == 0) {
      return;
    }
    Iterator iterator = dataJson.keys();
    dataMap = new HashMap();
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      try {
        // Keys such as "3" and "03" both parse to 3, so the later one in iteration order replaces
        // the earlier.
        Integer intKey = Integer.parseInt(key);
        String value = dataJson.optString(key);
        dataMap.put(intKey, value);
      } catch (NumberFormatException e) {
        if (DEBUG2) {
          e.printStackTrace();
        }
      }
    }
  }
}
