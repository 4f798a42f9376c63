/*
 * Sends single-action statistics events. logAction puts the action under the "action" key and
 * passes it with event id "4" to the StatManager held by InstanceCache; nothing is sent when none
 * is registered.
 */
package stat2;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import app.AppConfig;
import app.registry.InstanceCache;

import java.util.HashMap;

public final class ToolboxStatManager {


    /**
     * Copied once at class load, so later changes to AppConfig.debug do not affect logging.
     */
    public static final boolean DEBUG = AppConfig.debug;

    // 定义静态的ToolboxStatManager实例，用于实现单例模式
    public static volatile ToolboxStatManager instance;

    // 获取ToolboxStatManager的单例实例
    public static ToolboxStatManager getInstance() {
        // 双重检查锁定模式，确保线程安全
        if (instance == null) {
            synchronized (ToolboxStatManager.class) {
                if (instance == null) {
                    instance = new ToolboxStatManager();
                }
            }
        }

        return instance;
    }

    /**
     * 事件上报
     * @param action 事件行为
     */
    public static void logAction(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        Application application = AppConfig.application;
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d("ToolboxStatManager", "map: " + map);
        }
        if (statManager != null) {
            statManager.onEvent(application, "4", map);
        }
    }

}
