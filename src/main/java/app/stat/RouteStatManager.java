/*
 * Reports route actions to the statistics service: reportAction wraps the action in a one-entry
 * map under "action", looks up StatManager through InstanceCache and sends it as event "6" with
 * the application context. The static reportAction needs no instance from getInstance.
 */
package app.stat;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import java.util.HashMap;

import app.AppConfig;
import app.registry.InstanceCache;

public final class RouteStatManager {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public static volatile RouteStatManager instance;

    public static RouteStatManager getInstance() {

        if (instance == null) {
            synchronized (RouteStatManager.class) {
                if (instance == null) {
                    instance = new RouteStatManager();
                }
            }
        }

        return instance;
    }

    public static void reportAction(String action) {
        // 构造 map 数据
        HashMap map;
        map = new HashMap();
        map.put("action", action);

        Application application = AppConfig.application;

        // 访问服务
        StatManager service = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("RouteStatManager", "map: " + map);
        }
        // With no registered StatManager the event is dropped, leaving only the debug log.
        if (service != null) {
            service.onEvent(application, "6", map);
        }
    }

}
