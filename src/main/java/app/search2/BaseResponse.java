/*
 * Base for replies shaped as an object with errcode, errmsg and data. The constructor fills
 * success, message and the raw data string, which subclasses parse further.
 */
package app.search2;

import android.text.TextUtils;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONObject;

public abstract class BaseResponse {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public boolean success = false;
    public String message;
    public String data;

    public BaseResponse(String response) {
        // For a null or empty response, success stays false and message and data stay null.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.length() == 0) {
                return;
            }
            // optInt returns 0 when errcode is absent, so a reply without errcode counts as a
            // success.
            success = json.optInt("errcode") == 0;
            message = json.optString("errmsg", null);
            // getString throws when data is missing. success and message are already set by then,
            // and data stays null.
            data = json.getString("data");

        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
