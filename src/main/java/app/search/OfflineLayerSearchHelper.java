/*
 * Requests the offline layer list from the OfflineMapManager found in InstanceCache, at most once
 * per 200 ms; requests inside that window are dropped and their listener is never called. The
 * listener is wrapped in a ResultDispatcher together with this helper, so results reach it only
 * through that dispatcher.
 */
package app.search;

import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.search.core.manage.OfflineLayerSearchHelper.OnOfflineSearchListener;

import app.offline2.ResultDispatcher;
import app.registry.InstanceCache;

public final class OfflineLayerSearchHelper {
    public static volatile OfflineLayerSearchHelper instance;
    public long lastSearchTime = 0;
    public final OfflineMapManager offlineMapManager = InstanceCache.get(OfflineMapManager.class);

    public void getLayerOfflineMapSearch(OnOfflineSearchListener onOfflineSearchListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastSearchTime < 200) {
            return;
        }
        this.lastSearchTime = currentTimeMillis;
        this.offlineMapManager.getOfflineLayerList(new ResultDispatcher(7, this, onOfflineSearchListener));
    }
}
