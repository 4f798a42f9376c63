/*
 * Parses a navigation server reply of errcode, errmsg and data into fields read through getters.
 * All parsing happens in the constructor, and an empty body, an empty object or malformed JSON
 * leave the defaults in place.
 */
package app.navi.response;

import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import org.json.JSONObject;

import org.json.JSONException;

public abstract class BaseNaviResponse {

    private static final String TAG = "BaseNaviResp";

    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * -1 marks a reply that was never parsed, and only an errcode of 0 makes isSuccess true.
     */
    private int mCode = -1;
    private String mMessage;
    private String mData;

    public BaseNaviResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            final JSONObject respData = new JSONObject(body);
            if (respData.length() == 0) {
                return;
            }
            if (DEBUG) {
                Log.d(TAG, "body: " + respData);
            }
            // Keys are read in this order, so a missing errcode leaves all three fields at their
            // defaults, while a missing data key still keeps the code and message.
            mCode = respData.getInt("errcode");
            mMessage = respData.optString("errmsg", null);
            mData = respData.getString("data");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    public int getCode() {
        return mCode;
    }

    public String getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }
}
