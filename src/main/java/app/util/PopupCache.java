package app.util;

import com.lxj.xpopup.core.e;

import java.util.Map;

public abstract class PopupCache {
    public static final e cache = new e(5);

    /**
     * A null key is ignored; any other key is removed from the map held by the cache.
     */
    @SuppressWarnings("unused")
    public static void removeCache(String key) {
        if (key != null) {
            ((Map) cache.f).remove(key);
        }
    }

}
