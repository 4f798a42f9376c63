/*
 * A key-value store under the name "perm", with one shared static instance for callers.
 */
package app.perm;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

public final class AppPrefs extends KeyValueStore {

    /**
     * The one "perm" store.
     */
    public static final AppPrefs store = new AppPrefs();

    public AppPrefs() {
        super("perm");
    }

}
