package favor;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Preferences of the favourite points: the per-user time of the last list fetched
 * ("sp_get_favor_list_time_" + user).
 */
public final class FavorPrefs extends KeyValueStore {

    public static final FavorPrefs prefs = new FavorPrefs();

    public FavorPrefs() {
        super("favor");
    }
}
