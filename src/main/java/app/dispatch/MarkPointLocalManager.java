/*
 * Stores and reads map mark points and their attached image records in a local Room database,
 * keyed by the current account user name, and mirrors saves, updates and deletes into the folder
 * manager. A single lazily created instance owns the two DAOs and a one-thread executor.
 * loadAllMarkPoints queues its work onto that executor, while deleteMarkPoint, saveMarkPoint and
 * the static helpers call the DAOs directly and so block whatever thread calls them. Category
 * names come from the built-in MarkPointTypes table until typeMap is set, then from that map.
 */
package app.dispatch;

import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;

import app.AppConfig;
import app.callback.CallbackDispatcher;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkImageEntity;
import com.telnodor.offroadearth.business.markpoint.core.db.entity.MarkPointEntity;
import app.network.lists.MarkPointNetworkManager;
import app.registry.InstanceCache;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.markpoint.core.constant.MarkPointTypes;
import com.telnodor.offroadearth.business.markpoint.core.db.MarkPointDB;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkImageDao;
import com.telnodor.offroadearth.business.markpoint.core.db.dao.MarkPointDao;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MarkPointLocalManager {

    /**
     * Gates the debug logging and stack traces below; read once from AppConfig when the class
     * loads.
     */
    public static final boolean debug = AppConfig.DEBUG;

    /**
     * Volatile so the unsynchronized first read in getInstance sees a fully constructed object.
     */
    public static volatile MarkPointLocalManager instance;

    public final MarkPointDao markPointDao;
    public final MarkImageDao markImageDao;
    /**
     * Core size 0, maximum 1 and an unbounded queue: ThreadPoolExecutor starts one worker when
     * none exists and queues everything else, so submitted tasks run one at a time in submission
     * order, and the idle worker exits after 60 seconds.
     */
    public final ThreadPoolExecutor executor;
    public final AccountManager accountManager;
    public final FolderManager folderManager;
    public int pendingCount;
    public ArrayList pendingList;

    public long lastSyncTime;

    /**
     * Maps an Integer category code to its display name, the reverse direction of
     * MarkPointTypes.typeCodes; while it is null both lookups below fall back to that built-in
     * table.
     */
    public HashMap typeMap;

    public MarkPointLocalManager() {
        pendingList = new ArrayList<>();
        lastSyncTime = 0;
        executor = new ThreadPoolExecutor(0, 1, 60_000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());

        // Both managers are looked up once here; folderManager is null-checked before every use
        // below, accountManager is not.
        accountManager = InstanceCache.get(AccountManager.class);
        folderManager = InstanceCache.get(FolderManager.class);

        // The point DAO and the image DAO come from two separately built database objects that
        // open the same MarkPoint.db file.
        MarkPointDB markPointDB = Room.databaseBuilder(AppConfig.context.getApplicationContext(), MarkPointDB.class, "MarkPoint.db").build();
        markPointDao = markPointDB.markPointDao();

        MarkPointDB markImageDBDao = Room.databaseBuilder(AppConfig.context.getApplicationContext(), MarkPointDB.class, "MarkPoint.db").build();
        markImageDao = markImageDBDao.markImageDao();
        MarkPointNetworkManager networkManager = MarkPointNetworkManager.getInstance();
        // Submits a task bound to this instance to the network manager's own executor;
        // construction does not wait for it to finish.
        com.google.android.gms.common.UiResultListener typeCallback = new com.google.android.gms.common.UiResultListener(this, 6);
        networkManager.executor.execute(new OneArgTaskRunnable(16, networkManager, typeCallback));
    }

    /**
     * Double-checked locking: the fast path skips the lock once the instance exists, and the
     * second null check inside the lock stops two racing threads from each building one, which
     * would create duplicate executors and database objects.
     */
    public static MarkPointLocalManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MarkPointLocalManager.class) {
            if (instance == null) {
                instance = new MarkPointLocalManager();
            }
        }
        return instance;
    }

    /**
     * Resolves a category code to a name. Without typeMap it scans the name-to-code table
     * linearly, so an entry mapping a name to 5 is returned for type 5; with typeMap it is a
     * direct lookup. An unknown code, or a mapped name that is null or empty, yields the fixed
     * default label.
     */
    public String getTypeName(int type) {
        HashMap typeMap = this.typeMap;

        if (typeMap == null) {
            Iterator iterator = MarkPointTypes.typeCodes.entrySet().iterator();
            Entry next;
            while (iterator.hasNext()) {
                next = (Entry)iterator.next();
                // The cast unboxes the value, so codes compare by number rather than by Integer
                // identity.
                if ((Integer)next.getValue() == type) {
                    return (String)next.getKey();
                }
            }
            return "默认";
        }

        String typeName = (String)typeMap.get(type);
        if (TextUtils.isEmpty(typeName)) {
            return "默认";
        }
        return typeName;
    }

    /**
     * Builds a fresh SelectTypeBean list on each call, reading key as name and value as type from
     * the built-in table, but value as name and key as type from typeMap, because the two maps are
     * keyed in opposite directions. Order follows each map's iteration order.
     */
    public ArrayList getMarkPointTypes() {
        ArrayList list = new ArrayList<>();
        HashMap hashMap = typeMap;
        if (hashMap == null) {
            for (Entry entry : (Set<Entry>) MarkPointTypes.typeCodes.entrySet()) {
                SelectTypeBean selectTypeBean = new SelectTypeBean();
                selectTypeBean.setName((String)entry.getKey());
                selectTypeBean.setType((Integer)entry.getValue());
                list.add(selectTypeBean);
            }
            return list;
        }

        for (Entry entry : (Set<Entry>) hashMap.entrySet()) {
            SelectTypeBean selectTypeBean = new SelectTypeBean();
            selectTypeBean.setName((String)entry.getValue());
            selectTypeBean.setType((Integer)entry.getKey());
            list.add(selectTypeBean);
        }
        return list;
    }

    /**
     * Returns at once; the listener is wrapped in a ResultDispatchTask that runs later on the
     * single executor thread, after any tasks queued before it.
     */
    public void loadAllMarkPoints(IGetMarkPointInfoListener getMarkPointInfoListener) {
        executor.execute(new ResultDispatchTask(this, false, getMarkPointInfoListener, 0));
    }

    /**
     * Converts each entity into a MarkPointData and appends it to list2, doing one image query per
     * point for the current user. A null or empty input leaves list2 untouched. The integer flags
     * map 1 to true and any other value to false.
     */
    public static void fillMarkPointList(MarkPointLocalManager markPointLocalManager, List list, ArrayList list2) {
        MarkFileInfoData markFileInfoData;
        if (list == null || list.size() == 0) {
            return;
        }
        List arrayList = list2 != null ? list2 : new ArrayList<>();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MarkPointEntity markPointEntity = (MarkPointEntity) it.next();
            String locationName = markPointEntity.locationName;
            String desc = markPointEntity.desc;
            double lat = markPointEntity.lat;
            double lon = markPointEntity.lon;
            int i = markPointEntity.category;
            String markName = markPointEntity.markName;
            String markId = markPointEntity.markId;
            MarkPointData markPointData = new MarkPointData(i, markName, desc, lat, lon);
            markPointData.setMarkId(markId);
            markPointData.setLocationName(locationName);
            markPointData.setUploaded(markPointEntity.uploaded == 1);
            markPointData.setDeleted(markPointEntity.deleted == 1);
            markPointData.setCreateTime(markPointEntity.createTime);
            String currentUserName = markPointLocalManager.accountManager.getCurrentUserName();
            List<MarkImageEntity> markImageByMarkIdAndUser = markPointLocalManager.markImageDao.getMarkImageByMarkIdAndUser(currentUserName, markId);
            // A point with no image rows keeps whatever file list MarkPointData starts with; null
            // image entries are skipped rather than failing the whole conversion.
            if (markImageByMarkIdAndUser != null && markImageByMarkIdAndUser.size() > 0) {
                ArrayList fileDataList = new ArrayList<>();
                for (MarkImageEntity markImage : markImageByMarkIdAndUser) {
                    if (markImage == null) {
                        continue;
                    }
                    String fileKey = markImage.fileKey;
                    String fileName = markImage.fileName;
                    String filePath = markImage.filePath;
                    String fileId = markImage.fileId;
                    markFileInfoData = new MarkFileInfoData(fileKey, filePath);
                    markFileInfoData.setFileId(fileId);
                    markFileInfoData.setName(fileName);
                    markFileInfoData.setMarkerId(markId);
                    fileDataList.add(markFileInfoData);
                }
                markPointData.setFileDataList(fileDataList);
            }
            arrayList.add(markPointData);
        }
    }

    /**
     * Runs synchronously on the caller's thread. The local step updates the row for the current
     * user through the DAO and, only if at least one row changed, removes its image rows and its
     * folder entry; what follows depends on connectivity.
     */
    public void deleteMarkPoint(String markId, IDeleteMarkPointListener iDeleteMarkPointListener) {
        MarkPointDao markPointDao = this.markPointDao;
        // Without a DAO the listener, if any, gets "db error" and nothing else is tried.
        if (markPointDao == null) {
            if (iDeleteMarkPointListener != null) {
                iDeleteMarkPointListener.onFailed("db error");
                return;
            }
            return;
        }
        String currentUserName = this.accountManager.getCurrentUserName();
        int updateMarkPointCancelFavorIdAndUser = markPointDao.updateMarkPointCancelFavorIdAndUser(currentUserName, markId, 1);
        if (updateMarkPointCancelFavorIdAndUser > 0) {
            this.markImageDao.deleteMarkFileByMarkIdAndUser(currentUserName, markId);
            FolderManager folderManager = this.folderManager;
            if (folderManager != null) {
                folderManager.delete(AppConfig.context, markId, 1, null);
            }
        }
        // When online, the network manager is handed the mark id and a MarkPointSyncCallback
        // carrying user, id and listener; this path is taken even if the local update changed no
        // row, and no reload happens here.
        if (NetworkUtils.isConnected(AppConfig.context)) {
            MarkPointNetworkManager networkManager = MarkPointNetworkManager.getInstance();
            MarkPointSyncCallback syncCallback = new MarkPointSyncCallback(this, currentUserName, markId, iDeleteMarkPointListener, 1);
            networkManager.executor.execute(new TwoArgTaskRunnable(networkManager, markId, 22, syncCallback));
            return;
        }
        // Offline: a local change is reported by reloading every point through a
        // CallbackDispatcher wrapping the listener; if nothing changed locally the listener
        // receives "network not connected".
        if (updateMarkPointCancelFavorIdAndUser > 0) {
            loadAllMarkPoints(new CallbackDispatcher(this, iDeleteMarkPointListener, 22));
        } else if (iDeleteMarkPointListener != null) {
            iDeleteMarkPointListener.onFailed("network not connected");
        }
    }

    /**
     * Copies markPointData into the caller's entity, inserts it and, on success, adds a folder
     * entry. Returns true only when the insert reports a row id above 0. The id and most entity
     * fields are written before the user check, so a false return still leaves them changed.
     */
    public boolean saveMarkPoint(MarkPointData markPointData, ArrayList arrayList, MarkPointEntity markPointEntity) {
        if (TextUtils.isEmpty(markPointData.getMarkId())) {
            // A missing id becomes a random UUID with its dashes stripped, 32 hex characters, and
            // is written back into markPointData so the caller sees it.
            markPointData.setMarkId(UUID.randomUUID().toString().replace("-", ""));
        }
        markPointEntity.markId = markPointData.getMarkId();
        markPointEntity.markName = markPointData.getMarkerName();
        markPointEntity.locationName = markPointData.getLocationName();
        markPointEntity.lat = markPointData.getLat();
        markPointEntity.lon = markPointData.getLon();
        markPointEntity.category = markPointData.getCategory();
        markPointEntity.desc = markPointData.getDescription();
        String currentUserName = this.accountManager.getCurrentUserName();
        // Falls back to the local account name; if both names are empty the method returns false
        // before touching the database.
        if (TextUtils.isEmpty(currentUserName)) {
            currentUserName = this.accountManager.getLocalUserName();
        }
        if (debug) {
            Log.d("MarkPointLocalManager", "userName: " + currentUserName);
            Log.d("MarkPointLocalManager", "save db desc: " + markPointEntity.desc);
            Log.d("MarkPointLocalManager", "is Uploaded: " + markPointEntity.uploaded);
        }
        if (TextUtils.isEmpty(currentUserName)) {
            return false;
        }
        markPointEntity.userName = currentUserName;
        markPointEntity.createTime = markPointData.getCreateTime();
        markPointEntity.uploaded = markPointData.isUploaded() ? 1 : 0;
        markPointEntity.deleted = markPointData.isDeleted() ? 1 : 0;
        // sb collects file ids and joinedFileKeys collects file keys, each followed by a space and
        // skipping empty ones: ids "a", "" and "b" give "a b ".
        StringBuilder sb = new StringBuilder();
        StringBuilder joinedFileKeys = new StringBuilder();

        // With a null or empty list the entity's existing fileIdList and fileKeyList are left
        // unchanged.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                MarkFileInfoData markFileInfoData = (MarkFileInfoData) arrayList.get(i);
                String fileId = markFileInfoData.getFileId();
                if (!TextUtils.isEmpty(fileId)) {
                    sb.append(fileId).append(" ");
                }

                String fileKey = markFileInfoData.getFileKey();
                if (!TextUtils.isEmpty(fileKey)) {
                    joinedFileKeys.append(fileKey).append(" ");
                }
            }
            markPointEntity.fileIdList = sb.toString();
            markPointEntity.fileKeyList = joinedFileKeys.toString();
        }

        long insertMarkPoint = markPointDao.insertMarkPoint(markPointEntity);
        if (insertMarkPoint > 0L && folderManager != null) {
            long time;
            // The folder timestamp comes from parsing the create-time string; any parse failure
            // falls back to the current clock instead of aborting the save.
            try {
                time = AppConfig.parseDate(markPointData.getCreateTime()).getTime();
            } catch (Exception ex) {
                if (debug) {
                    ex.printStackTrace();
                }
                time = System.currentTimeMillis();
            }
            folderManager.insert(AppConfig.context, markPointData.getMarkId(), markPointData.getMarkerName(), markPointData.getDescription(), time, 1, markPointData.getCategory(), null);
        }
        return insertMarkPoint > 0L;
    }

    /**
     * Static helper taking the manager explicitly. The DAO receives the arguments reordered as
     * str4, str, str2, str3, i, where str is the mark id. Returns the updated row count, or 0 when
     * the DAO is missing or any exception is thrown. After a successful update the folder entry
     * for that id is deleted, not re-added.
     */
    public static int updateMarkPoint(MarkPointLocalManager markPointLocalManager, String str, String str2, String str3, int i, String str4) {
        FolderManager folderManager;
        int i2 = 0;
        try {
            MarkPointDao markPointDao = markPointLocalManager.markPointDao;
            if (markPointDao == null) {
                return 0;
            }
            int updateMarkPointByMarkId = markPointDao.updateMarkPointByMarkId(str4, str, str2, str3, i);
            if (debug) {
                Log.d("MarkPointLocalManager", "update mark result : " + updateMarkPointByMarkId + ", markId: " + str);
            }
            if (updateMarkPointByMarkId > 0 && (folderManager = markPointLocalManager.folderManager) != null) {
                folderManager.delete(AppConfig.context, str, 1, null);
            }
            return updateMarkPointByMarkId;
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            return i2;
        }
    }

    /**
     * Looks up one point for the current user and reports it, or null, to the listener. Only the
     * first matching row is used; a missing DAO, no rows, or a null first row each report null.
     */
    public static void loadMarkPointDetail(MarkPointLocalManager markPointLocalManager, String markId, IGetMarkPointDetailInfoListener iGetMarkPointDetailInfoListener) {
        MarkPointDao markPointDao = markPointLocalManager.markPointDao;
        if (markPointDao != null && markPointLocalManager.markImageDao != null) {
            String currentUserName = markPointLocalManager.accountManager.getCurrentUserName();
            List<MarkPointEntity> markPointDataByUserAndMarkId = markPointDao.getMarkPointDataByUserAndMarkId(currentUserName, markId);
            if (markPointDataByUserAndMarkId != null && markPointDataByUserAndMarkId.size() != 0) {
                MarkPointEntity markPointEntity2 = markPointDataByUserAndMarkId.get(0);
                if (markPointEntity2 == null) {
                    iGetMarkPointDetailInfoListener.onGetMarkDetail(null);
                    return;
                }
                String markName = markPointEntity2.markName;
                String desc = markPointEntity2.desc;
                String locationName = markPointEntity2.locationName;
                double lat = markPointEntity2.lat;
                double lon = markPointEntity2.lon;
                int i = markPointEntity2.category;
                MarkPointData markPointData = new MarkPointData(i, markName, desc, lat, lon);
                markPointData.setLocationName(locationName);
                markPointData.setCreateTime(markPointEntity2.createTime);
                markPointData.setMarkId(markPointEntity2.markId);
                markPointData.setUploaded(markPointEntity2.uploaded == 1);
                boolean deleted = markPointEntity2.deleted == 1;
                markPointData.setDeleted(deleted);
                // Image rows become file entries keyed by local path; if rows exist but none pass
                // the disk check an empty list is still set, while with no rows the list is never
                // set.
                ArrayList<MarkFileInfoData> fileDataList = new ArrayList<>();
                List<MarkImageEntity> markImageByMarkIdAndUser = markPointLocalManager.markImageDao.getMarkImageByMarkIdAndUser(currentUserName, markId);
                if (markImageByMarkIdAndUser != null && markImageByMarkIdAndUser.size() > 0) {
                    for (MarkImageEntity next : markImageByMarkIdAndUser) {
                        String localFilePath = next.localFilePath;
                        // only files still present on disk are returned
                        if (TextUtils.isEmpty(localFilePath) || !new File(localFilePath).exists()) {
                            continue;
                        }
                        fileDataList.add(new MarkFileInfoData(next.fileKey, localFilePath));
                    }
                    markPointData.setFileDataList(fileDataList);
                }
                if (iGetMarkPointDetailInfoListener != null) {
                    iGetMarkPointDetailInfoListener.onGetMarkDetail(markPointData);
                    return;
                }
                return;
            }
            iGetMarkPointDetailInfoListener.onGetMarkDetail(null);
            return;
        }
        iGetMarkPointDetailInfoListener.onGetMarkDetail(null);
    }
}
