/*
 * Keeps an in-memory list of favorite points and answers lookups from it, while loading work is
 * queued on a single background thread. queryFavorInfo hands this manager and the caller's
 * listener to a task on that executor, and convertToFavorPoints turns database rows into
 * FavorPointData items appended to a list. The getters only read favorPoints, so they return
 * nothing until that list has been filled. The singleton is built lazily, and building it opens
 * the search database to obtain the DAO.
 */
package app.search;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.search.core.db.SearchDB;
import com.telnodor.offroadearth.business.search.core.db.dao.FavorPointDao;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import com.telnodor.offroadearth.business.search.core.db.entity.FavorPoint;
import app.offline.task.DispatchRunnable;
import app.registry.InstanceCache;

public final class FavorPointManager {
    public static volatile FavorPointManager instance;
    public static final boolean DEBUG = AppConfig.DEBUG;
    public int state;
    public ArrayList favorPoints = new ArrayList();
    /**
     * Size of favorPoints after the last load.
     */
    public int count;
    public long lastQueryTime = 0;
    /**
     * Zero core threads, at most one worker and an unbounded queue: queued tasks run one at a time
     * in submission order, and the worker thread ends after 60 seconds without work.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    public final AccountManager accountManager = InstanceCache.get(AccountManager.class);
    public final FolderManager folderManager = InstanceCache.get(FolderManager.class);
    public final FavorPointDao favorPointDao;

    public FavorPointManager() {
        Context context = AppConfig.application;
        int i = SearchDB.version;
        // The DAO comes from the SearchDB singleton, opened with the application context held by
        // AppConfig.
        this.favorPointDao = SearchDB.getInstance(context).favorPointDao();
    }

    public static void convertToFavorPoints(FavorPointManager this$0, List list, ArrayList arrayList) {
        // Throws NullPointerException at once when no manager is passed.
        this$0.getClass();
        // Null or empty input returns without touching arrayList.
        if (list == null || list.size() == 0) {
            return;
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            FavorPoint favorPoint = (FavorPoint) it.next();
            // Each row's locationName, desc, lat and lon feed the constructor, and every converted
            // item is flagged uploaded and not cancelled whatever the row holds; an element that
            // is not a FavorPoint throws ClassCastException.
            FavorPointData favorPointData = new FavorPointData(favorPoint.locationName, favorPoint.desc, favorPoint.lat, favorPoint.lon);
            favorPointData.setFavorId(favorPoint.favorId);
            favorPointData.setUploaded(true);
            favorPointData.setCancelled(false);
            favorPointData.setCreateTime(favorPoint.createTime);
            arrayList.add(favorPointData);
        }
    }

    public static FavorPointManager getInstance() {
        if (instance == null) {
            synchronized (FavorPointManager.class) {
                if (instance == null) {
                    instance = new FavorPointManager();
                }
            }
        }
        return instance;
    }

    public final FavorPointData getFavorPointById(String favorId) {
        // Null or empty id returns null without scanning.
        if (TextUtils.isEmpty(favorId)) {
            return null;
        }
        ArrayList favorPoints = this.favorPoints;
        // Linear scan in list order that skips null entries; the first item whose favorId equals
        // the argument is returned, so a later duplicate is never found.
        if (favorPoints != null && favorPoints.size() > 0) {
            Iterator it = this.favorPoints.iterator();
            while (it.hasNext()) {
                FavorPointData favorPointData = (FavorPointData) it.next();
                if (favorPointData != null && TextUtils.equals(favorPointData.getFavorId(), favorId)) {
                    return favorPointData;
                }
            }
        }
        return null;
    }

    public final void getFavorPointList(IGetFavorPointListListener iGetFavorPointListListener) {
        // The listener receives a separate list, so later changes to favorPoints do not alter what
        // it was given, although the items inside are shared.
        ArrayList arrayList = new ArrayList();
        ArrayList favorPoints = this.favorPoints;
        if (favorPoints != null && favorPoints.size() > 0) {
            arrayList.addAll(this.favorPoints);
        }
        if (iGetFavorPointListListener != null) {
            // An empty store is reported through onFailed("no data") rather than as success with
            // an empty list; with a null listener nothing happens.
            if (arrayList.size() > 0) {
                iGetFavorPointListListener.onSuccess(arrayList);
            } else {
                iGetFavorPointListListener.onFailed("no data");
            }
        }
    }

    public final void queryFavorInfo(IGetFavorInfoListener iGetFavorInfoListener) {
        // The result reaches the listener from the executor thread, not from the calling thread.
        this.executor.execute(new DispatchRunnable(12, this, iGetFavorInfoListener));
    }
}
