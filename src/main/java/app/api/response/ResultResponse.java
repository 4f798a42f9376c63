package app.api.response;

import android.text.TextUtils;

import app.AppConfig;

import org.json.JSONObject;

import org.json.JSONException;

/**
 * Parses the same envelope as BaseResponse but keeps data as a string. Empty or malformed input
 * leaves success false and the other fields null.
 */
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
            JSONObject object2 = new JSONObject(json);
            if (object2.length() == 0) {
                return;
            }
            try {
                success = object2.getBoolean("success");
            } catch (Exception e) {
                success = false;
            }

            try {
                object2.getInt("code");
            } catch (Exception ignore) {
            }
            message = object2.optString("message");
            data = object2.optString("data");

        } catch (JSONException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
    }
}
