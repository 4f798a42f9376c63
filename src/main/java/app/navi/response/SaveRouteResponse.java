/*
 * Parses a save-route reply through the base class and, in debug builds, logs its data and code
 * right away.
 */
package app.navi.response;

import android.util.Log;

import app.AppConfig;

public final class SaveRouteResponse extends BaseNaviResponse {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public SaveRouteResponse(String body) {
        super(body);
        if (DEBUG) {
            Log.d("SaveRouteResp", "save route response data is: " + getData() + ", code is:" + getCode());
        }
    }
}
