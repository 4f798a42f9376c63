package prefs;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * The per-user counters are kept in the one shared store KeyValueStore.kv; this names that same
 * store.
 */
public final class UserPrefs {

    public static final KeyValueStore store = KeyValueStore.kv;

    private UserPrefs() {
    }
}
