/*
 * trackEvent builds a map with the single key "action" and sends it through the StatManager from
 * InstanceCache. It logs the map first when DEBUG is set.
 */
package analytics;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

/**
 * Statistics of the search page and its result details: each action is sent as event "9".
 */
public final class DetailEventTracker {

    public static final boolean DEBUG = AppConfig.debug;

    public static volatile DetailEventTracker instance;

    /**
     * Double-checked locking on the class; volatile instance keeps other threads from seeing a
     * half-built object. trackEvent needs no instance.
     */
    public static DetailEventTracker getInstance() {
        if (instance == null) {
            synchronized (DetailEventTracker.class) {
                if (instance == null) {
                    instance = new DetailEventTracker();
                }
            }
        }
        return instance;
    }

    public static void trackEvent(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        Application application = AppConfig.application;
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("DetailEventTracker", "map: " + map);
        }
        // A null StatManager drops the event silently.
        if (statManager != null) {
            statManager.onEvent(application, "9", map);
        }
    }
}
