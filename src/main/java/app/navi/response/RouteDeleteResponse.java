package app.navi.response;

import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import org.json.JSONObject;

import org.json.JSONException;

public final class RouteDeleteResponse {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public int code = -1;
    public String message;
    public boolean result;

    public RouteDeleteResponse(String routeDelete) {
        if (TextUtils.isEmpty(routeDelete)) {
            return;
        }
        try {
            final JSONObject respData = new JSONObject(routeDelete);
            if (respData.length() == 0) {
                return;
            }
            if (DEBUG) {
                Log.d("RouteDeleteResp", "delete route resp body: " + respData);
            }
            code = respData.getInt("errcode");
            // optString is used here, so a missing errmsg does not abort the parse of the code.
            message = respData.optString("errmsg");
            boolean success = false;
            // Data is read in its own try block. A missing or non-boolean value leaves result
            // false and keeps code.
            try {
                success = respData.getBoolean("data");
            } catch (Exception ignore) {
            }
            // result depends only on data, not on code.
            this.result = success;
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }
}
