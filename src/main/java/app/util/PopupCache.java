/*
 * A static ValueHolder cache built with 5; removeCache deletes one key from its content map and
 * ignores null keys.
 */
package app.util;

import com.lxj.xpopup.core.ValueHolder;

import java.util.Map;

public abstract class PopupCache {
    public static final ValueHolder cache = new ValueHolder(5);

    @SuppressWarnings("unused")
    public static void removeCache(String key) {
        if (key != null) {
            ((Map) cache.content).remove(key);
        }
    }

}
