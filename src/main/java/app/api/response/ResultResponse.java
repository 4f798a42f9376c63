/*
 * Parses the same success/message/data envelope as BaseResponse but keeps data as a string.
 */
package app.api.response;

import android.text.TextUtils;

import app.AppConfig;

import org.json.JSONObject;

import org.json.JSONException;

public final class ResultResponse {
    public static final boolean debug = AppConfig.debug;

    public boolean success = false;
    public String message;
    public String data;

    public ResultResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject responseJson = new JSONObject(json);
            if (responseJson.length() == 0) {
                return;
            }
            try {
                // A missing or non-boolean "success" leaves the flag false, and parsing carries
                // on.
                success = responseJson.getBoolean("success");
            } catch (Exception e) {
                success = false;
            }

            try {
                responseJson.getInt("code");
            } catch (Exception ignore) {
            }
            message = responseJson.optString("message");
            // optString turns any value into text, so an object such as {"a":1} comes back as its
            // JSON text and a missing key comes back as an empty string.
            data = responseJson.optString("data");

        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }
}
