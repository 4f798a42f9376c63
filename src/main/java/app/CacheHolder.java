/*
 * Lazily builds one shared CallbackAdapter under a lock on the singleton. It prefers the
 * application context, so the cache holds the application context whenever getApplicationContext
 * returns one.
 */
package app;

import android.content.Context;

import app.callback2.CallbackAdapter;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    /**
     * 缓存
     */
    public CallbackAdapter cache = null;

    /**
     * Returns the shared cache and creates it on the first call; later calls ignore their context
     * argument.
     */
    public static CallbackAdapter getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                Context application = null;
                if (context.getApplicationContext() != null) {
                    application = context.getApplicationContext();
                } else {
                    application = context;
                }
                INSTANCE.cache = new CallbackAdapter(application, 28);
            }
            return INSTANCE.cache;
        }
    }
}
