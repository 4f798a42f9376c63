/*
 * Reports folder actions as statistics events. logAction() puts the action string into a map under
 * "action" and sends it as event "11" through the StatManager found in InstanceCache, and it skips
 * the send when no StatManager is registered. When AppConfig.debug is set, the map is also logged.
 * getInstance() creates the singleton lazily with double-checked locking.
 */
package stat3;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

public final class FolderStatManager {

    public static final boolean DEBUG = AppConfig.debug;

    /**
     * volatile lets the unlocked first null check in getInstance() see the instance only once it
     * is fully constructed.
     */
    public static volatile FolderStatManager instance;

    public static FolderStatManager getInstance() {
        if (instance == null) {
            synchronized (FolderStatManager.class) {
                if (instance == null) {
                    instance = new FolderStatManager();
                }
            }
        }
        return instance;
    }

    public static void logAction(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        Application application = AppConfig.application;
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("FolderStatManager", "map: " + map);
        }
        if (statManager != null) {
            statManager.onEvent(application, "11", map);
        }
    }
}
