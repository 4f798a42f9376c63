/*
 * Process-wide map from a class's fully qualified name to one stored instance; put replaces any
 * earlier entry for that class.
 */
package app.registry;

import java.util.concurrent.ConcurrentHashMap;

public abstract class InstanceCache {
    public static final ConcurrentHashMap cache;
    static {
        cache = new ConcurrentHashMap();
        new ConcurrentHashMap();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        String name = clazz.getName();
        Object instance = cache.get(name);
        if(instance == null) {
            return (T) cache.get(name);
        }
        return (T) instance;
    }

    public static void put(Class clazz, Object instance) {
        String name = clazz.getName();
        // ConcurrentHashMap rejects nulls, so a null instance throws NullPointerException.
        cache.put(name, instance);
    }
}
