package app.layer2;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * 存储一个项, "layer"
 */
public final class PrefsHolder extends KeyValueStore {

    /**
     * The one "layer" store; callers reach it under three names.
     */
    public static final PrefsHolder prefs = new PrefsHolder();
    public static final PrefsHolder store = prefs;
    public static final PrefsHolder sPrefs = prefs;
    /**
     * Store fixed to the name "layer", holding a single item.
     */
    public PrefsHolder() {
        super("layer");
    }
}
