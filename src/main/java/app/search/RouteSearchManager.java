/*
 * Lazily created singleton that only holds the route search listener. Double-checked locking on
 * the volatile instance makes first access create one object.
 */
package app.search;

import com.telnodor.offroadearth.business.search.core.manage.RouteSearchHelper.OnRouteSearchListener;

import app.AppConfig;

public final class RouteSearchManager {
    public static final boolean debug = AppConfig.debug;
    public static volatile RouteSearchManager instance;
    // 回调监听
    public OnRouteSearchListener listener;

    public static RouteSearchManager getInstance() {
        if (instance == null) {
            synchronized (RouteSearchManager.class) {
                if (instance == null) instance = new RouteSearchManager();
            }
        }
        return instance;
    }

    public RouteSearchManager() {
    }

    public void setOnRouteSearchListener(OnRouteSearchListener listener) {
        // A new listener replaces the previous one.
        this.listener = listener;
    }
}
