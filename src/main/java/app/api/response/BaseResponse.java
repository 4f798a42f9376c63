/*
 * Parses a server reply of the form {success, message, data} into public fields that subclasses
 * read once super(json) returns. Null, empty or unparsable input leaves success false and leaves
 * message and data null.
 */
package app.api.response;

import android.text.TextUtils;

import app.AppConfig;

import org.json.JSONObject;

import org.json.JSONException;

// Parses the common success/message/data envelope of a server reply.
public abstract class BaseResponse {
    public static final boolean debug = AppConfig.debug;

    public boolean success = false;
    public String message;
    public JSONObject data;

    public BaseResponse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject responseJson = new JSONObject(json);
            if (responseJson.length() == 0) {
                return;
            }
            try {
                // A missing or non-boolean "success" counts as failure and does not stop the
                // parse.
                success = responseJson.getBoolean("success");
            } catch (Exception e) {
                success = false;
            }

            try {
                responseJson.getInt("code");
            } catch (Exception ignore) {
            }
            message = responseJson.optString("message");
            // Null when "data" is absent or is not an object.
            data = responseJson.optJSONObject("data");
        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }
}
