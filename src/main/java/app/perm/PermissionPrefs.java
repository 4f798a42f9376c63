package app.perm;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

public final class PermissionPrefs extends KeyValueStore {

    public PermissionPrefs() {
        // Store name "perm"; changing it points this class at a different store.
        super("perm");
    }

}
