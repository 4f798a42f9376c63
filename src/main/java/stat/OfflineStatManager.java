/*
 * Lazily created singleton whose static recordAction sends a one-entry action map as statistics
 * event 7 through the StatManager registered in InstanceCache. The send is skipped when no
 * StatManager is registered.
 */
package stat;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

public final class OfflineStatManager {

    public static final boolean DEBUG = AppConfig.DEBUG;
    public static volatile OfflineStatManager instance;

    public OfflineStatManager() {

    }

    public static OfflineStatManager getInstance() {
        if (null == instance) {
            synchronized (OfflineStatManager.class) {
                if (null == instance) {
                    instance = new OfflineStatManager();
                }
            }
        }

        return instance;
    }

    /**
     * StatisticsID=7
     *
     * @param action 行动名称
     */
    public static void recordAction(final String action) {

        // Raw map holding only the action key; a null action is stored as given.
        final HashMap params = new HashMap();
        params.put("action", action);

        final Application app = AppConfig.context;
        final StatManager statManager = InstanceCache.get(StatManager.class);

        if (DEBUG) {
            Log.d("OfflineStatManager", "map: " + params);
        }

        if (null != statManager) {
            // The event id travels as the string "7"; in debug builds the same map is logged
            // first.
            statManager.onEvent(app, String.valueOf(7), params);
        }
    }
}
