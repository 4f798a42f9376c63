/*
 * Sends statistics events to the StatManager found in InstanceCache, using the application as
 * context, and offers a lazily created shared instance. When AppConfig.DEBUG is set, each event's
 * map is logged first. When no StatManager is cached, the event is dropped without any error.
 */
package stats;

import android.app.Application;
import android.util.Log;

import app.AppConfig;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.registry.InstanceCache;

public final class PersonCenterStatManager {
    public static final boolean debug = AppConfig.DEBUG;
    public static volatile PersonCenterStatManager instance;

    public static void trackEvent(String event, HashMap map) {
        Application application = AppConfig.application;
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (debug) {
            Log.d("PersonCenterStatManager", "map: " + map);
        }
        if (statManager != null) {
            statManager.onEvent(application, event, map);
        }
    }

    /**
     * Double-checked locking; because instance is volatile, other threads see a fully constructed
     * object.
     */
    public static PersonCenterStatManager getInstance() {
        if (instance == null) {
            synchronized (PersonCenterStatManager.class) {
                if (instance == null) {
                    instance = new PersonCenterStatManager();
                }
            }
        }
        return instance;
    }
}
