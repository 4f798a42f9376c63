/*
 * logEvent wraps the action in a one-entry map and sends it through the StatManager that
 * InstanceCache holds. It logs the map first when DEBUG is set.
 */
package analytics;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

/**
 * Statistics of the favourites list: each action is sent as event "10".
 */
public final class AnalyticsManager {

    public static final boolean DEBUG = AppConfig.debug;

    public static volatile AnalyticsManager instance;

    /**
     * Lazy double-checked singleton; the volatile field publishes the instance safely. logEvent is
     * static and does not use it.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public static void logEvent(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        Application application = AppConfig.application;
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("AnalyticsManager", "map: " + map);
        }
        // With no StatManager available, the event is dropped without an error.
        if (statManager != null) {
            statManager.onEvent(application, "10", map);
        }
    }
}
