/*
 * Process-wide holder for offline-map work. One lazily built instance owns a single-thread
 * executor, the account and map managers taken from InstanceCache, and a Room DAO for Offline.db.
 * The task classes read these fields directly and queue their work on the executor, so inserts and
 * state changes run one at a time in the order they were submitted.
 */
package app.offline.task;

import android.content.Context;

import androidx.room.Room;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.db.OfflineDB;
import com.telnodor.offroadearth.business.offline.core.db.OfflineMapDao;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapChangeStateListener;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.folder.handlers.FolderActionTask;
import app.registry.InstanceCache;

public final class OfflineMapHelper {
    /**
     * The field is volatile so the double-checked locking in getInstance gives other threads a
     * fully constructed helper.
     */
    public static volatile OfflineMapHelper instance;
    public static final boolean debugEnabled = AppConfig.debug;
    public String lastTaskId;
    public String lastUrl;
    // single worker thread, idle for at most 60 seconds
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    public final AccountManager accountManager = InstanceCache.get(AccountManager.class);
    public final MapManager mapManager = InstanceCache.get(MapManager.class);
    public final OfflineMapDao offlineMapDao;

    public OfflineMapHelper() {
        Context context = AppConfig.context;
        int i = OfflineDB.DEFAULT_FLAG;
        // The builder is given the application context, so the database keeps no reference to a
        // shorter-lived context such as an activity. The DAO stays fixed for the helper's
        // lifetime.
        this.offlineMapDao = Room.databaseBuilder(context.getApplicationContext(), OfflineDB.class, "Offline.db").build().getOfflineMapDao();
    }

    /**
     * Latitude and longitude are swapped into the constructor's longitude-first order. The method
     * returns at once, and the insert runs later on the executor.
     */
    public static void insertOfflineMapData(double centerLat, double centerLon, OfflineMapData offlineMapData, OfflineMapHelper helper, ICreateDownloadTaskListener listener, String downloadUrl, String taskId) {
        helper.executor.execute(new InsertOfflineMapTask(centerLon, centerLat, offlineMapData, helper, listener, downloadUrl, taskId));
    }

    public static OfflineMapHelper getInstance() {
        if (instance == null) {
            synchronized (OfflineMapHelper.class) {
                if (instance == null) {
                    instance = new OfflineMapHelper();
                }
            }
        }
        return instance;
    }

    public final void changeMapState(String mapName, int status, IOfflineMapChangeStateListener listener) {
        // The action is queued on the same single-thread executor, so it runs after any insert
        // submitted before it.
        executor.execute(new FolderActionTask(this, mapName, status, listener, 3));
    }
}
