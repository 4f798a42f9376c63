package app.route;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Key-value store kept under the name "navi".
 */
public final class NaviRouteUtils extends KeyValueStore {

    public NaviRouteUtils() {
        super("navi");
    }
}
