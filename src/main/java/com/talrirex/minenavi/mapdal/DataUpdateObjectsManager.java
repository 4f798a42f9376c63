/*
 * Tracks objects currently registered for reading, each with a text description, in one shared
 * map; every access synchronizes on that map. lockForReading and unlockForReading bracket a use of
 * an object, and printObjects logs whatever is still registered.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Map;
import java.util.WeakHashMap;

public class DataUpdateObjectsManager {
    private static final String TAG = "[DataUpdateObjectsManager]";
    /**
     * Weak keys let an entry vanish once its object is garbage collected, even without
     * unlockForReading; keys are matched by equals and hashCode.
     */
    private static WeakHashMap<Object, String> mObjectMap = new WeakHashMap<Object, String>();

    public static void lockForReading(Object object, String description) {
        synchronized (mObjectMap) {
            String str = mObjectMap.get(object);
            // Registering an object twice throws; a null description stores a null value, so that
            // object can be registered again without error.
            if (str != null) {
                throw new RuntimeException("Object " + object + " has existed!");
            }

            Logger.d(TAG, "[lockForReading] object " + object + ", des " + description);

            mObjectMap.put(object, description);
        }
    }

    public static void unlockForReading(Object object) {
        Logger.d(TAG, "[unlockForReading] object " + object);
        synchronized (mObjectMap) {
            mObjectMap.remove(object);
        }
    }

    public static void printObjects() {
        Logger.d(TAG, "[printObjects] before");
        synchronized (mObjectMap) {
            for (Map.Entry<Object, String> stringEntry : mObjectMap.entrySet()) {
                Logger.d(TAG, "[printObjects] key is " + stringEntry.getKey() + ", description is " + stringEntry.getValue());
            }
        }
        Logger.d(TAG, "[printObjects] after");
    }
}
