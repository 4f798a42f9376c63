/*
 * Reports a click-feedback action to the registered StatManager as event "10", with the action
 * stored under the "action" key, and logs the map in debug builds. Nothing is sent when no
 * StatManager is registered.
 */
package app.feedback2;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

/**
 * Description: 点击反馈的统计
 */

public final class FeedbackStatManager {

    public static volatile FeedbackStatManager instance;

    public static final boolean DEBUG = AppConfig.DEBUG;

    public static void sendEvent(String action) {
        HashMap map = new HashMap();
        map.put("action", action);
        final Application application = AppConfig.application;
        // InstanceCache may return null, so the send below is skipped rather than failing.
        final StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("FeedbackStatManager", "map: " + map);
        }
        if (statManager != null) {
            statManager.onEvent(
                    application,
                    "10",
                    map);
        }
    }

}
