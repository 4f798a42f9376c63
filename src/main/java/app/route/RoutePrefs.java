/*
 * A key-value store under the name "navi"; its static prefs field holds the instance callers
 * share.
 */
package app.route;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

public final class RoutePrefs extends KeyValueStore {

    /**
     * The one "navi" store.
     */
    public static final RoutePrefs prefs = new RoutePrefs();

    public RoutePrefs() {
        super("navi");
    }
}
