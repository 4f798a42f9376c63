/*
 * Routes offline-layer requests to the shared OfflineMapHelper by queuing a task on its executor,
 * so each method returns at once and the work runs on that executor. Adding and updating build the
 * same MapLoadTask with identical arguments except the last one, 0 for add and 1 for update.
 * Listing and removal use other runnable types carrying fixed codes, and how those codes are
 * handled lives in those classes.
 */
package app.offline;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.offline.inter.listener.IGetOfflineMapLayerListener;

import app.controller.ActionRunnable;
import app.offline.task.MapLoadTask;
import app.offline.task.OfflineMapHelper;

public final class OfflineMapManagerImpl implements OfflineMapManager {
    @Override // com.telnodor.offroadearth.business.offline.inter.OfflineMapManager
    public final void addOfflineLayer(String mapName, int startLevel, int endLevel, double d, double d2) {
        OfflineMapHelper offlineMapHelper = OfflineMapHelper.getInstance();
        // Map name, level range and both doubles pass through unchanged; the trailing 0 is the
        // only thing that separates this call from updateOfflineLayer.
        offlineMapHelper.executor.execute(new MapLoadTask(offlineMapHelper, mapName, startLevel, endLevel, d, d2, 0));
    }

    @Override // com.telnodor.offroadearth.business.offline.inter.OfflineMapManager
    public final void getOfflineLayerList(IGetOfflineMapLayerListener iGetOfflineMapLayerListener) {
        OfflineMapHelper offlineMapHelper = OfflineMapHelper.getInstance();
        // The listener is handed to the task and is not called here; any result reaches it later
        // from the executor.
        offlineMapHelper.executor.execute(new OneArgTaskRunnable(25, offlineMapHelper, iGetOfflineMapLayerListener));
    }

    @Override // com.telnodor.offroadearth.business.offline.inter.OfflineMapManager
    public final void removeOfflineLayer() {
        OfflineMapHelper offlineMapHelper = OfflineMapHelper.getInstance();
        // No argument names a layer, so the task can act only on state held by the helper itself.
        offlineMapHelper.executor.execute(new ActionRunnable(offlineMapHelper, 24));
    }

    @Override // com.telnodor.offroadearth.business.offline.inter.OfflineMapManager
    public final void updateOfflineLayer(String mapName, int startLevel, int endLevel, double d, double d2) {
        OfflineMapHelper offlineMapHelper = OfflineMapHelper.getInstance();
        offlineMapHelper.executor.execute(new MapLoadTask(offlineMapHelper, mapName, startLevel, endLevel, d, d2, 1));
    }
}
