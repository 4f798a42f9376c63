/*
 * A key-value store under the name "upgrade"; its static store field holds the instance callers
 * share.
 */
package app.upgrade2;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

public final class UpgradePrefs extends KeyValueStore {

    /**
     * The one "upgrade" store.
     */
    public static final UpgradePrefs store = new UpgradePrefs();
    public UpgradePrefs() {
        super("upgrade");
    }
}
