package marker;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * KeyValueStore created with the name "markPoint".
 */
public final class MarkPointPrefs extends KeyValueStore {

    /**
     * The one "markPoint" store.
     */
    public static final MarkPointPrefs prefs = new MarkPointPrefs();
    /**
     * Every instance passes the same fixed store name.
     */
    public MarkPointPrefs() {
        super("markPoint");
    }
}
