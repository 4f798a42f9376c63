/*
 * Checks a freshly generated download task, stores it as a row in the offline-map database, then
 * tells the listener the outcome. It runs on OfflineMapHelper's executor. It fills the shared
 * OfflineMapData with the URL, task id, creation time, status 0, current user name and center. It
 * copies those fields into an OfflineMapEntity and inserts it through the helper's DAO. The
 * listener gets onTaskCreated after a successful insert and onFailed otherwise, both on the
 * executor thread.
 */
package app.offline.task;

import android.text.TextUtils;
import android.util.Log;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.db.OfflineMapDao;
import com.telnodor.offroadearth.business.offline.inter.listener.ICreateDownloadTaskListener;

import java.util.Date;

import app.AppConfig;
import app.offline.db.OfflineMapEntity;

public final class InsertOfflineMapTask implements Runnable {
    public final OfflineMapHelper helper;
    public final String downloadUrl;
    public final ICreateDownloadTaskListener listener;
    public final String taskId;
    public final OfflineMapData offlineMapData;
    public final double centerLon;
    public final double centerLat;

    /**
     * The constructor takes longitude before latitude; insertOfflineMapData swaps its
     * latitude-first arguments into this order.
     */
    public InsertOfflineMapTask(double centerLon, double centerLat, OfflineMapData offlineMapData, OfflineMapHelper helper, ICreateDownloadTaskListener listener, String downloadUrl, String taskId) {
        this.helper = helper;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
        this.taskId = taskId;
        this.offlineMapData = offlineMapData;
        this.centerLon = centerLon;
        this.centerLat = centerLat;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String downloadUrl = this.downloadUrl;
        // An empty or null URL fails before anything is written to offlineMapData. With no
        // listener, the failure is silent.
        if (TextUtils.isEmpty(downloadUrl)) {
            ICreateDownloadTaskListener iCreateDownloadTaskListener = this.listener;
            if (iCreateDownloadTaskListener != null) {
                iCreateDownloadTaskListener.onFailed("download url error");
                return;
            }
            return;
        }
        String taskId = this.taskId;
        // The task id is checked after the URL, so a call with both empty reports only the URL
        // error.
        if (TextUtils.isEmpty(taskId)) {
            ICreateDownloadTaskListener iCreateDownloadTaskListener2 = this.listener;
            if (iCreateDownloadTaskListener2 != null) {
                iCreateDownloadTaskListener2.onFailed("param error");
                return;
            }
            return;
        }
        // These setters change the caller's OfflineMapData object itself, and they run before the
        // insert, so the new fields stay set even when the insert fails.
        this.offlineMapData.setDownloadUrl(downloadUrl);
        this.offlineMapData.setTaskId(taskId);
        this.offlineMapData.setCreateTime(new Date());
        this.offlineMapData.setStatus(0);
        this.offlineMapData.setUserName(this.helper.accountManager.getCurrentUserName());
        this.offlineMapData.setCenterLon(this.centerLon);
        this.offlineMapData.setCenterLat(this.centerLat);
        boolean inserted = false;
        if (this.offlineMapData != null && !TextUtils.isEmpty(this.offlineMapData.getTaskId())) {
            OfflineMapDao offlineMapDao = this.helper.offlineMapDao;
            if (offlineMapDao != null) {
                OfflineMapEntity offlineMapEntity = new OfflineMapEntity();
                offlineMapEntity.taskId = this.offlineMapData.getTaskId();
                offlineMapEntity.offlineMapName = this.offlineMapData.getName();
                offlineMapEntity.description = this.offlineMapData.getDesc();
                offlineMapEntity.userName = this.offlineMapData.getUserName();
                offlineMapEntity.spaceSize = this.offlineMapData.getSize();
                offlineMapEntity.status = this.offlineMapData.getStatus();
                offlineMapEntity.downloadUrl = this.offlineMapData.getDownloadUrl();
                // The Date set above is stored as text through AppConfig.formatDate.
                offlineMapEntity.createTime = AppConfig.formatDate(this.offlineMapData.getCreateTime());
                offlineMapEntity.startLevel = this.offlineMapData.getStartLevel();
                offlineMapEntity.endLevel = this.offlineMapData.getEndLevel();
                offlineMapEntity.centerLat = this.offlineMapData.getCenterLat();
                offlineMapEntity.centerLon = this.offlineMapData.getCenterLon();
                try {
                    // Only a positive return value counts as success. A thrown exception leaves
                    // inserted false, so the listener receives the db error.
                    if (offlineMapDao.insertOfflineMap(offlineMapEntity) > 0L) {
                        inserted = true;
                    }
                } catch (Exception e2) {
                    if (OfflineMapHelper.debugEnabled) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        if (OfflineMapHelper.debugEnabled) {
            Log.d("OfflineMapHelper", "insert offlineMapData into db : " + inserted);
        }
        // A null DAO also arrives here with inserted false and reports db error.
        if (inserted) {
            if (this.listener != null) {
                this.listener.onTaskCreated(downloadUrl, taskId);
            }
        } else if (this.listener != null) {
            this.listener.onFailed("db error");
        }
    }
}
