/*
 * Reads download details from the response's data string, which must itself be JSON text:
 * downloadUrl, size and taskStatus. They are read in that order, so a missing or non-numeric size
 * throws after url is set and leaves size 0 and taskStatus null.
 */
package app.update;

import android.text.TextUtils;

import app.AppConfig;
import org.json.JSONObject;

public final class DownloadStatus extends ApiResponse {
  
  public static final boolean DEBUG4 = AppConfig.DEBUG;
  
  public String url;
  public long size;
  public String taskStatus;
  
  public DownloadStatus(String json) {
    super(json);
    String data = this.data;
    if (TextUtils.isEmpty(data)) {
      return;
    }
    try {
      JSONObject jsonObject = new JSONObject(data);
      url = jsonObject.optString("downloadUrl");
      size = jsonObject.getLong("size");
      taskStatus = jsonObject.optString("taskStatus");
    } catch (Exception e) {
      if (DEBUG4) {
        e.printStackTrace();
      }
    }
  }
}
