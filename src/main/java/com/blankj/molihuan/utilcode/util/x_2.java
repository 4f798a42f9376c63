/*
 * Returns a k_2 instance cached by name in the shared map k_2.b, creating it lazily under a lock
 * on k_2.class, and forwards listener registration and removal to w_2.g.
 */
package com.blankj.molihuan.utilcode.util;

import java.util.HashMap;

/**
 * APP工具提供者
 *
 */
public abstract class x_2 {

    public static k_2 a() {
        String name = "Utils";
        // Fall back to the default name when the given one is blank
        boolean blank = true;
        // A name counts as blank when it is empty or all whitespace, and only then is the fallback
        // name used.
        for (int index = 0; index < name.length(); index++) {
            if (!Character.isWhitespace(name.charAt(index))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            name = "spUtils";
        }
        HashMap map = k_2.b;
        k_2 instance;
        synchronized (k_2.class) {
            instance = (k_2) map.get(name);
        }
        // The first locked read finds existing entries. On a miss, the lookup is repeated under
        // the lock before creating, so two threads racing on the same name end with one shared
        // instance in the map.
        if (instance == null) {
            synchronized (k_2.class) {
                instance = (k_2) map.get(name);
                if (instance == null) {
                    instance = new k_2(name);
                    map.put(name, instance);
                }
            }
        }
        return instance;
    }

    public static void addOnAppStatusChangedListener(u_2 listener) {
        w_2.g.addOnAppStatusChangedListener(listener);
    }

    public static void removeOnAppStatusChangedListener(u_2 listener) {
        w_2.g.removeOnAppStatusChangedListener(listener);
    }

}
