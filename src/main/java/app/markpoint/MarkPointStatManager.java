/*
 * Reports a mark-point action to the registered StatManager as event "5", keyed by "action", and
 * logs the map in debug builds. sendEvent is static, so it uses no state from the lazily created
 * singleton that getInstance returns.
 */
package app.markpoint;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

/**
 * Description: 标点的统计
 */

public final class MarkPointStatManager {
    /**
     * volatile 同步
     */
    public static volatile MarkPointStatManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from both creating one.
     */
    public static MarkPointStatManager getInstance() {
        if (instance == null) {
            synchronized (MarkPointStatManager.class) {
                if (instance == null) {
                    instance = new MarkPointStatManager();
                }
            }
        }
        return instance;
    }

    public static final boolean DEBUG = AppConfig.DEBUG;

    public static void sendEvent(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        final Application application = AppConfig.application;
        final StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("MarkPointStatManager", "map: " + map);
        }

        if ((statManager != null)) {
            statManager.onEvent(
                    application,
                    "5",
                    map);
        }
    }

}
