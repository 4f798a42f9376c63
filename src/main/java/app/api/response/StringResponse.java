/*
 * Reads the success/message/data envelope of a reply, storing data as plain text.
 */
package app.api.response;

import android.text.TextUtils;

import app.AppConfig;

import org.json.JSONObject;

import org.json.JSONException;

public final class StringResponse {
    public static final boolean debug = AppConfig.debug;

    public boolean success = false;
    public String message;
    public String data;

    public StringResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject responseJson = new JSONObject(json);
            if (responseJson.length() == 0) {
                return;
            }
            try {
                // If "success" is absent or not a boolean, the flag stays false and the remaining
                // fields are still read.
                success = responseJson.getBoolean("success");
            } catch (Exception e) {
                success = false;
            }

            try {
                responseJson.getInt("code");
            } catch (Exception ignore) {
            }
            message = responseJson.optString("message");
            // A nested object or array is kept as its JSON text. For example, {"data":[1,2]} gives
            // "[1,2]", and an absent key gives "".
            data = responseJson.optString("data");

        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }
}
