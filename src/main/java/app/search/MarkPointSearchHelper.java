/*
 * Fetches mark points from MarkPointManager on demand and forwards them through an adapter, with
 * requests throttled to one per 200 ms. The manager is looked up in InstanceCache when this
 * singleton is built. The display and search listeners are only stored here for other code to
 * read; this class never calls them itself.
 */
package app.search;

import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.search.core.manage.MarkPointSearchHelper.OnMarkDisplayListener;
import com.telnodor.offroadearth.business.search.core.manage.MarkPointSearchHelper.OnMarkSearchListener;

import app.callback2.CallbackAdapter;
import app.registry.InstanceCache;

public final class MarkPointSearchHelper {
    public static volatile MarkPointSearchHelper instance;
    public OnMarkSearchListener markSearchListener;
    public OnMarkDisplayListener markDisplayListener;
    public long lastSearchTime = 0;
    public final MarkPointManager markPointManager = InstanceCache.get(MarkPointManager.class);

    public static MarkPointSearchHelper getInstance() {
        if (instance == null) {
            synchronized (MarkPointSearchHelper.class) {
                if (instance == null) {
                    instance = new MarkPointSearchHelper();
                }
            }
        }
        return instance;
    }

    public final void notifyMarkDisplay() {
        long currentTimeMillis = System.currentTimeMillis();
        // Throttle: after an accepted call at 1000 ms, a call at 1199 is dropped and one at 1200
        // proceeds; lastSearchTime starts at 0, so the first call passes.
        if (currentTimeMillis - this.lastSearchTime < 200) {
            return;
        }
        this.lastSearchTime = currentTimeMillis;
        // The adapter carries this helper and a fixed code; results come back through it, and
        // notifyMarkDisplay returns without waiting for them.
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, 22);
        this.markPointManager.getMarkPointList(callbackAdapter);
    }

    public void setOnMarkDisplayListener(OnMarkDisplayListener onMarkDisplayListener) {
        this.markDisplayListener = onMarkDisplayListener;
    }

    public void setOnMarkSearchListener(OnMarkSearchListener onMarkSearchListener) {
        this.markSearchListener = onMarkSearchListener;
    }
}
