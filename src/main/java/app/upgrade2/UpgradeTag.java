package app.upgrade2;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Key-value store opened under the fixed name "upgrade".
 */
public final class UpgradeTag extends KeyValueStore {
    public UpgradeTag() {
        super("upgrade");
    }
}
