/*
 * Parses a JSON reply into a success flag and the raw data object, which subclasses then read
 * further.
 */
package app.response;

import android.text.TextUtils;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONObject;

/**
 * 基本返回数据、包含对json的基本解析
 *
 */
public abstract class BaseResponse {
    public static final boolean debug = AppConfig.DEBUG;

    public boolean success = false;
    /**
     * 服务器返回的data，没解析
     */
    public JSONObject data;

    public BaseResponse(String result) {
        // Null or empty text leaves success false and data null.
        if (TextUtils.isEmpty(result))
            return;
        try {
            JSONObject oj = new JSONObject(result);
            if (oj.length()==0)
                return;
            try {
                oj.getInt("code");
            }
            catch (Exception e) { }
            oj.optString("message");
            data = oj.optJSONObject("data");
            try {
                // A missing or non-boolean success keeps the false default.
                success = oj.getBoolean("success");
            } catch (Exception e) {
            }

        } catch (JSONException e) {
            // Malformed JSON is printed only in debug builds, and both fields keep their defaults.
            if(debug)
                e.printStackTrace();
        }

    }
}
