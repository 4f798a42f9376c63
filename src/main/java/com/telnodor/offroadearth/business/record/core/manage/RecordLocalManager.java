/*
 * Keeps the current user's records and record layers in step between a local database (RecordDAO,
 * RecordLayerDao) and the server (RecordNetworkManager). Each public method only queues its
 * matching process method on a one-worker executor, so requests run one at a time in the order
 * they were submitted. Most server answers that touch the database or the shared lists are queued
 * back onto the same executor. Writes go to the database first. A save or a delete is stored or
 * marked locally before the server call, and the local row is removed or refreshed once the server
 * accepts it; syncRecord later resends what stayed local. initRecord and getRecordLayer rebuild
 * the in-memory lists mRecordDataList and mRecordLayerList, and search, the layer limit and the
 * list patching all read those lists, so one of those loaders has to run before the others can see
 * any data.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.record.core.db.RecordDAO;
import com.telnodor.offroadearth.business.record.core.db.RecordDB;
import com.telnodor.offroadearth.business.record.core.db.RecordLayerDao;
import com.telnodor.offroadearth.business.record.core.entity.RecordEntity;
import com.telnodor.offroadearth.business.record.core.entity.RecordLayerEntity;
import com.telnodor.offroadearth.business.record.core.network.RecordNetworkManager;
import com.telnodor.offroadearth.business.record.core.network.listener.ICancelRecordLayerNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.IDeleteRecordNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.IEditRecordNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.IGetRecordDetailNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.IGetRecordLayerNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.IGetRecordListNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.ISaveRecordLayerNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.ISaveRecordNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.listener.IUploadFileNetworkListener;
import com.telnodor.offroadearth.business.record.core.network.response.RecordLayerDataResp;
import com.telnodor.offroadearth.business.record.inter.data.ImportRecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.telnodor.offroadearth.business.record.inter.data.RecordLayerData;
import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IAddRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.ICancelRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.IDeleteRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordDetailListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordInfoListener;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordLayerListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordEditListener;
import com.telnodor.offroadearth.business.record.inter.listener.IRecordNameUpdateListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISaveRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISearchRecordListListener;
import com.telnodor.offroadearth.business.record.inter.listener.ISyncRecordListener;
import com.telnodor.offroadearth.business.record.inter.listener.IUploadFileListener;
import com.telnodor.offroadearth.business.record.inter.listener.IUploadImportRecordListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton reached through getInstance. All state below is shared by every caller and is meant to
 * be changed only from tasks running on mRecordExecutor.
 */
public class RecordLocalManager {
    private static final String TAG = "RecordLocalManager";
    /**
     * Every log line and stack trace in this class is behind this flag. When it is false, caught
     * exceptions leave no trace, and a caller can only see a failure through listener results or
     * boolean and int return values.
     */
    private static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * instance, not a reference published before the constructor finished.
     */
    private static volatile RecordLocalManager sInstance;

    /**
     * Short form of each record of the current user. processInitRecord rebuilds it from the
     * database, and edit, rename and delete patch it in place. getCurrentRecordList returns this
     * same object, not a copy, so readers see later changes made on the executor thread.
     */
    private ArrayList<RecordShortData> mRecordDataList;
    /**
     * 60 000 ms, the time the single idle worker thread is kept alive. After that it ends, and the
     * next execute call starts a new worker.
     */
    private static final int KEEP_ALIVE_TIME = 1000 * 60;
    /**
     * Core size 0, maximum 1 and an unbounded queue mean ThreadPoolExecutor never runs more than
     * one worker. Tasks therefore run one after another in submit order. The unlocked ArrayLists
     * in this class rely on that ordering, which holds only as long as they are touched from tasks
     * on this executor.
     */
    private ThreadPoolExecutor mRecordExecutor = new ThreadPoolExecutor(0, 1, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    private AccountManager mAccountManager;
    private FolderManager  mFolderManager;
    /**
     * Becomes true after the first processSyncRecord that reaches the temporary-file step. That
     * step therefore runs at most once for this singleton, whether or not its upload succeeded.
     */
    private boolean        mUploadTmpRecord;
    private RecordDAO      mRecordDao;
    /**
     * Ten fixed labels built in the constructor and handed out as the same list object by
     * getRecordTypeList.
     */
    private ArrayList<String> mRecordTypeList;

    private RecordLayerDao mRecordLayerDao;
    /**
     * Layers of the current user. processGetRecordLayer rebuilds it, processCancelRecordLayer
     * removes from it, and processSaveRecordLayer reads its size for the layer limit.
     */
    private ArrayList<RecordLayerData> mRecordLayerList;

    /**
     * Upper bound on layers, compared against mRecordLayerList.size(). With 10 or more entries,
     * saveRecordLayer calls onMaxCount(10) and stores nothing.
     */
    public final static int RECORD_LAYER_MAX_COUNT = 10;

    /**
     * Runs once, inside getInstance. The two managers are looked up in InstanceCache, and both
     * DAOs come from the same default RecordDB opened with the application context.
     */
    private RecordLocalManager() {
        mRecordDataList = new ArrayList<>();
        mRecordLayerList = new ArrayList<>();

        mAccountManager = InstanceCache.get(AccountManager.class);
        mFolderManager = InstanceCache.get(FolderManager.class);
        // mFolderManager is null-checked before each use below, while mAccountManager is called
        // directly everywhere it is used.
        mRecordDao = RecordDB.getDefault(AppConfig.context).getRecordDao();
        mRecordLayerDao = RecordDB.getDefault(AppConfig.context).getRecordLayerDao();

        mRecordTypeList = new ArrayList<>(Arrays.asList("默认","徒步","骑行","自驾","跑步","摩托车","公共交通","船舶","滑雪","飞行"));
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the second
     * null check stops two racing threads from both constructing one.
     */
    public static RecordLocalManager getInstance() {
        if (sInstance == null) {
            synchronized (RecordLocalManager.class) {
                if (sInstance == null) {
                    sInstance = new RecordLocalManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 把entity转换成RecordData数据
     */
    private RecordData getRecordFromDB(RecordEntity entity) {
        // Turns a stored row into a full RecordData, including its coordinate list and key points
        // with attachments. Only processSyncRecord uses it, to rebuild a local-only record before
        // resending it.
        if (entity == null) {
            return null;
        }

        RecordData recordData = new RecordData();
        recordData.setRecordId(entity.getRecordId());
        recordData.setRecordName(entity.getRecordName());
        recordData.setDescribe(entity.getDesc());
        // Times are stored as decimal strings (saveRecordToDB writes them with "" + long) and are
        // parsed back here. These parses sit outside the try, so a non-numeric value throws
        // NumberFormatException to the caller rather than being logged.
        long startTime = Long.parseLong(entity.getStartTime());
        recordData.setStartTime(startTime);
        long endTime = Long.parseLong(entity.getEndTime());
        recordData.setEndTime(endTime);
        long createTime = Long.parseLong(entity.getCreateTime());
        recordData.setCreateTime(createTime);
        long costTime = Long.parseLong(entity.getCostTime());
        recordData.setCostTime(costTime);
        recordData.setDistance(entity.getDistance());
        recordData.setAccumulateClimb(entity.getClimbUp());
        recordData.setAccumulateDecline(entity.getClimbDown());
        recordData.setGeometry(entity.getGeometry());
        recordData.setType(entity.getType());
        //解析轨迹
        try {
            // The geometry must be a JSON object with a non-empty "coordinates" array. An empty
            // object, a missing or empty array, or no usable position makes the method return
            // null, so the whole record is dropped. A JSON parse error only goes to the catch, and
            // the record is then returned without coordinates.
            JSONObject geometryJson = new JSONObject(recordData.getGeometry());
            if (geometryJson.length() == 0) {
                return null;
            }
            JSONArray jsonArr = geometryJson.optJSONArray("coordinates");
            if (jsonArr == null || jsonArr.length() == 0) {
                return null;
            }
            ArrayList<ArrayList<Double>> coordinateList = new ArrayList<>();
            for (int index = 0; index < jsonArr.length(); index++) {
                JSONArray arr = jsonArr.optJSONArray(index);
                if (arr == null) {
                    continue;
                }
                // Only positions of 2 or 3 numbers are accepted, and only the first two are kept,
                // in stored order. Example: [[116.3,39.9,52.0],[7.1],null] gives one entry
                // [116.3,39.9]; [7.1] fails the length test and null is skipped above.
                if (arr.length() >= 2 && arr.length() <= 3) {
                    double lon = arr.getDouble(0);
                    double lat = arr.getDouble(1);
                    ArrayList<Double> coordinate = new ArrayList<>();
                    coordinate.add(lon);
                    coordinate.add(lat);
                    coordinateList.add(coordinate);
                }
            }
            // A non-empty array whose entries all fail the checks, such as [[1],[2]], also returns
            // null.
            if (coordinateList.size() == 0) {
                return null;
            }
            recordData.setCoordinateList(coordinateList);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        //解析轻量化关键点
        String localtionBean = entity.getLocationBean();
        // Key points are optional; with an empty bean the record is returned without points.
        // Expected shape: a JSON array of objects, each holding a "points" string and optionally a
        // "mediaFileBean" object.
        if (!TextUtils.isEmpty(localtionBean)) {
            try {
                JSONArray jsonArray = new JSONArray(localtionBean);
                if (jsonArray.length() > 0) {
                    ArrayList<RecordPointData> recordPointList = new ArrayList<RecordPointData>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject pointJson = jsonArray.optJSONObject(index);
                        if (pointJson == null || pointJson.length() == 0) {
                            continue;
                        }
                        String pointString = pointJson.optString("points");
                        if (TextUtils.isEmpty(pointString)) {
                            continue;
                        }
                        // "points" holds JSON text, not a nested object, so it is parsed a second
                        // time here. A malformed string throws to the outer catch, which drops
                        // every point, including ones already collected, because setRecordPoint
                        // runs only after the loop ends.
                        JSONObject coordinateJson = new JSONObject(pointString);
                        if (coordinateJson.length() == 0) {
                            continue;
                        }
                        JSONArray jsonArr = coordinateJson.optJSONArray("coordinates");
                        if (jsonArr == null ) {
                            continue;
                        }
                        // Same 2-or-3 rule as the track coordinates, but applied to a single
                        // position, for example {"coordinates":[116.3,39.9]}.
                        if (jsonArr.length() < 2 || jsonArr.length() > 3) {
                            continue;
                        }
                        double longitude = jsonArr.getDouble(0);
                        double latitude = jsonArr.getDouble(1);
                        // The RecordPointData constructor takes latitude first, although the
                        // stored array holds longitude first.
                        RecordPointData recordPoint = new RecordPointData(latitude, longitude);
                        //解析附件 (under the key that RecordData.getLocationBeanStr writes)
                        JSONObject mediaFilesJson = pointJson.optJSONObject("mediaFileBean");
                        if (mediaFilesJson != null && mediaFilesJson.length() > 0) {
                            String fileId = mediaFilesJson.optString("fileId");
                            String fileKey = mediaFilesJson.optString("fileKey");
                            String originName = mediaFilesJson.optString("originName");
                            String filePath = mediaFilesJson.optString("filePath");
                            // status, fileSize and mediaType fall back to 1, 0 and 1 when the key
                            // is missing or not a number, because the getInt and getLong
                            // exceptions are caught and ignored.
                            int status = 1;
                            try {
                                status = mediaFilesJson.getInt("status");
                            } catch (Exception e) {
                            }
                            // This continue skips the whole point, not only its attachment. A
                            // point whose file status is anything other than 1 is never added to
                            // recordPointList.
                            if (status != 1) {
                                continue;
                            }
                            long fileSize = 0;
                            try {
                                fileSize = mediaFilesJson.getLong("fileSize");
                            } catch (Exception e) {
                            }
                            int mediaType = 1;
                            try {
                                mediaType = mediaFilesJson.getInt("mediaType");
                            } catch (Exception e) {
                            }
                            RecordMediaFileData fileData = new RecordMediaFileData(fileId, mediaType);
                            fileData.setFilePath(filePath);
                            fileData.setFileKey(fileKey);
                            fileData.setOriginName(originName);
                            fileData.setStatus(status);
                            // Attachments read back from the database are marked as not deleted
                            // and already uploaded, and they take the record id of the record
                            // being built.
                            fileData.setDeleted(false);
                            fileData.setUploaded(true);
                            fileData.setFileSize(fileSize);
                            //关联数据ID
                            fileData.setRecordId(recordData.getRecordId());
                            recordPoint.setRecordMediaFileData(fileData);
                        }
                        recordPointList.add(recordPoint);
                    }
                    // setRecordPoint is called only when at least one point survived, so the
                    // record never gets an empty point list from this method.
                    if (recordPointList.size() > 0) {
                        recordData.setRecordPoint(recordPointList);
                    }
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return recordData;
    }

    /**
     * Removes one layer. It marks the row deleted locally, then asks the server when a connection
     * exists, and only on server success deletes the row and the list entry. Offline, the answer
     * rests on the local mark alone.
     */
    private void processCancelRecordLayer(String layerId, ICancelRecordLayerListener listener) {
        String userName = mAccountManager.getCurrentUserName();
        try {
            // The count of rows the mark changed. 0 means no layer with this id exists for this
            // user; offline, that becomes "db error".
            int updateResult = mRecordLayerDao.setRecordLayerDeletedByLayerIdAndUser(layerId, userName);
            if (DEBUG) {
                Log.d(TAG, "updateResult id: " + layerId + ", result: " + updateResult);
            }
            // The connectivity check comes after the local mark, so the mark is written whether or
            // not the server can be reached.
            boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
            if (DEBUG) {
                Log.d(TAG, "CancelRecordLayer isConnected: " + isConnected);
            }
            if (!isConnected) {
                if (listener != null) {
                    if (updateResult > 0) {
                        // Offline success passes layerId, while online success below passes the
                        // server's msg, so the value a listener receives depends on connectivity.
                        listener.onSuccess(layerId);
                    } else {
                        listener.onFailed("db error");
                    }
                }
                return;
            }

            RecordNetworkManager.getInstance().cancelRecordLayer(layerId, new ICancelRecordLayerNetworkListener() {

                @Override
                public void onSuccess(String msg) {
                    // The server answer is handled in a queued task, so the row delete and the
                    // list removal run in order with every other task that touches
                    // mRecordLayerList.
                    mRecordExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int result = mRecordLayerDao.deleteRecordLayerByLayerIdAndUser(layerId, userName);
                                if (DEBUG) {
                                    Log.d(TAG, "delete recordLayer id: " + layerId + "  result is " + result);
                                }
                                // Only the first matching entry is removed. Iterator.remove avoids
                                // the ConcurrentModificationException that removing inside a
                                // for-each loop would throw.
                                for (Iterator<RecordLayerData> it = mRecordLayerList.iterator(); it.hasNext(); ) {
                                    RecordLayerData recordLayerData = it.next();
                                    if (recordLayerData != null && TextUtils.equals(recordLayerData.getLayerId(), layerId)) {
                                        if (DEBUG) {
                                            Log.d(TAG, "delete recordLayer in list layerId: " + layerId);
                                        }
                                        it.remove();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            // Success is reported even if the delete above threw, because that
                            // catch only logs.
                            if (listener != null) {
                                listener.onSuccess(msg);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                    // A server refusal reaches the listener as onFailed whatever updateResult is.
                    // The local row keeps the deleted mark written before the request.
                    if (listener != null) {
                        if (updateResult > 0) {
                            listener.onFailed(msg);
                        } else {
                            listener.onFailed(msg);
                        }
                    }
                }


            });
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
        }
    }

    /**
     * Deletes every record row of the given user. An empty name or a missing DAO does nothing, and
     * errors are only logged. mRecordDataList is not changed here, so it keeps its entries until
     * the next initRecord.
     */
    private void processClearLocalRecord(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (mRecordDao == null) {
            return;
        }
        try {
            mRecordDao.deleteRecordByUser(userName);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Layer counterpart of processClearLocalRecord, with the same empty-name and null-DAO exits.
     * mRecordLayerList is left as it is.
     */
    private void processClearLocalRecordLayer(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (mRecordLayerDao == null) {
            return;
        }
        try {
            mRecordLayerDao.deleteRecordLayerByUser(userName);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a record. It first marks the row locally, then always calls the server, with no
     * connectivity check.
     */
    private void processDeleteRecord(String recordId, IDeleteRecordListener listener) {
        String userName = mAccountManager.getCurrentUserName();
        try {
            int updateResult = mRecordDao.setRecordDeletedByRecordIdAndUser(recordId, userName);
            if (DEBUG) {
                Log.d(TAG, "updateResult id: " + recordId + ", result: " + updateResult);
            }
            // The result handling below depends on updateResult, the count from the local mark,
            // which the callbacks capture.
            RecordNetworkManager.getInstance().deleteRecord(recordId, new IDeleteRecordNetworkListener() {

                @Override
                public void onSuccess() {
                    mRecordExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After server success, the record row and every layer row
                                // pointing to this record are deleted for the user. The folder
                                // entry with constant 4 is removed, as in every FolderManager call
                                // here, and the first matching list entry is dropped.
                                int result = mRecordDao.deleteRecordByRecordIdAndUser(recordId, userName);
                                int layerResult = mRecordLayerDao.deleteRecordLayerByRecordIdAndUser(recordId, userName);
                                if (DEBUG) {
                                    Log.d(TAG, "delete record id: " + recordId + "  result is: " + result +  ", layerResult is: " + layerResult);
                                }
                                if (mFolderManager != null) {
                                    mFolderManager.delete(AppConfig.context, recordId, 4, null);
                                }
                                for (Iterator<RecordShortData> it = mRecordDataList.iterator();it.hasNext();) {
                                    RecordShortData recordShortData = it.next();
                                    if (recordShortData != null && TextUtils.equals(recordShortData.getRecordId(), recordId)) {
                                        if (DEBUG) {
                                            Log.d(TAG, "delete record in list id: " + recordId);
                                        }
                                        it.remove();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            if (listener != null) {
                                // As with layer cancel, success is reported even if any step above
                                // threw.
                                listener.onSuccess();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                    if (listener != null) {
                        // On server failure, a successful local mark (updateResult > 0) is still
                        // reported as onSuccess, so the caller treats the record as gone while the
                        // server copy remains. Only when nothing was marked does the failure
                        // message reach the listener.
                        if (updateResult > 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed(msg);
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
        }
    }

    /**
     * Edits are server-first. Nothing is written locally until the server accepts the change, and
     * a failure leaves the database and the list untouched.
     */
    private void processEditRecord(RecordShortData recordData, IRecordEditListener listener) {
        String userName = mAccountManager.getCurrentUserName();
        RecordNetworkManager.getInstance().editRecord(recordData, new IEditRecordNetworkListener() {
            @Override
            public void onEditSuccess(String date_id) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The fields are read from the caller's recordData object when the
                        // callback runs, not when editRecord was called. Changes made to that
                        // object in between are the ones that reach the database.
                        String recordId = recordData.getRecordId();
                        String name = recordData.getRecordName();
                        String description = recordData.getDesc();
                        int type = recordData.getType();
                        // The database is updated first, then the list entry.
                        // updateRecordShortData returns false when the record is not in the list,
                        // for example before initRecord has loaded it; that is only logged, and
                        // the listener still gets onSuccess.
                        updateRecordInDB(recordId, name, description, type, userName);
                        boolean updateResult = updateRecordShortData(recordId, name, description, type);
                        if (DEBUG) {
                            Log.d(TAG, "edit record update result: " + updateResult);
                        }
                        if (listener != null) {
                            listener.onSuccess(name, description, type);
                        }
                    }
                });
            }

            @Override
            public void onEditFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
    }

    /**
     * Online, the detail comes only from the server, and a server failure is reported as null,
     * with no fallback to the database. Offline, it is read from the local database.
     */
    private void processGetRecordDetail(String recordId, IGetRecordDetailListener listener) {
        if (NetworkUtils.isConnected(AppConfig.context)) {
            RecordNetworkManager.getInstance().getRecordDetail(recordId, new IGetRecordDetailNetworkListener() {
                @Override
                public void onSuccess(RecordData recordData) {
                    if (listener != null) {
                        listener.onGetMyRecordDetail(recordData);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (listener != null) {
                        listener.onGetMyRecordDetail(null);
                    }
                }
            });
        } else {
            //从数据库查找对应的轨迹
            String userName = mAccountManager.getLocalUserName();
            // The offline lookup uses getLocalUserName instead of the getCurrentUserName used
            // elsewhere. An empty name, a missing row or unusable geometry also yields null.
            RecordData data = queryRecordInDB(userName, recordId);
            if (listener != null) {
                listener.onGetMyRecordDetail(data);
            }
        }
    }

    /**
     * Rebuilds mRecordLayerList. Clearing it first means each early exit below hands the listener
     * an empty list with false. Every listener call here passes the shared list object itself, not
     * a copy.
     */
    private void processGetRecordLayer(IGetRecordLayerListener listener) {
        mRecordLayerList.clear();
        if (mRecordLayerDao == null) {
            if (DEBUG) {
                Log.d(TAG, "recordLayerDao is null");
            }
            if (listener != null) {
                listener.onGetRecordLayerList(false, mRecordLayerList);
            }
            return;
        }
        String userName = mAccountManager.getCurrentUserName();
        if (TextUtils.isEmpty(userName)) {
            if (DEBUG) {
                Log.d(TAG, "userName is null");
            }
            if (listener != null) {
                listener.onGetRecordLayerList(false, mRecordLayerList);
            }
            return;
        }
        // Offline, the list comes straight from the database. Online, the server answer is merged
        // into the database first, and the list is rebuilt from the database afterwards.
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (!isConnected) {
            //无网络，从数据读取
            List<RecordLayerEntity> layerList = mRecordLayerDao.getRecordLayerListByUser(userName);
            // A null or empty result leaves the list empty, and the listener still gets true.
            if (layerList != null && layerList.size() > 0) {
                if (DEBUG) {
                    Log.d(TAG, "recordLayerDao db size: " + layerList.size());
                }
                for (RecordLayerEntity layerEntity : layerList) {
                    String layerId = layerEntity.getLayerId();
                    String recordId = layerEntity.getRecordId();
                    String recordName = layerEntity.getRecordName();
                    String createTime = layerEntity.getCreateTime();
                    String updateTime = layerEntity.getUpdateTime();
                    RecordLayerData recordLayerData = new RecordLayerData(recordName);
                    recordLayerData.setLayerId(layerId);
                    recordLayerData.setRecordId(recordId);
                    // The times are parsed with Long.parseLong. Values written by
                    // saveRecordLayerToDB are decimal strings of longs, so they parse back
                    // unchanged, for example "12345" to 12345.
                    long createTimeValue = Long.parseLong(createTime);
                    long updateTimeValue = Long.parseLong(updateTime);
                    recordLayerData.setCreateTime(createTimeValue);
                    recordLayerData.setUpdateTime(updateTimeValue);
                    mRecordLayerList.add(recordLayerData);
                }
            }
            if (DEBUG) {
                Log.d(TAG, "recordLayerDao local db count: " + mRecordLayerList.size());
            }
            if (listener != null) {
                listener.onGetRecordLayerList(true, mRecordLayerList);
            }
            return;
        }
        // The server answers with its current layers plus the ids of layers deleted on the server
        // side.
        RecordNetworkManager.getInstance().getRecordLayer(new IGetRecordLayerNetworkListener() {
            @Override
            public void onSuccess(ArrayList<RecordLayerDataResp> dataList, ArrayList<String> deletedList) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //删除
                        if (deletedList != null && deletedList.size() > 0) {
                            // Ids the server reports as deleted are removed locally one at a time.
                            // Empty ids are skipped, and a failure on one id is logged while the
                            // loop moves on.
                            for (String layerId : deletedList) {
                                if (TextUtils.isEmpty(layerId)) {
                                    continue;
                                }
                                if (DEBUG) {
                                    Log.d(TAG, "will delete layerID: " + layerId);
                                }
                                try {
                                    int result = mRecordLayerDao.deleteRecordLayerByLayerIdAndUser(layerId, userName);
                                    if (DEBUG) {
                                        Log.d(TAG, "delete layer id: " + layerId + ", result: " + result);
                                    }
                                } catch (Exception e) {
                                    if (DEBUG) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        if (dataList != null && dataList.size() > 0) {
                            for (RecordLayerDataResp response : dataList) {
                                if (response == null) {
                                    continue;
                                }
                                RecordLayerData data = new RecordLayerData(response.getRecordName());
                                data.setLayerId(response.getId());
                                data.setRecordId(response.getRecordId());
                                data.setCreateTime(response.getCreateTime());
                                data.setUpdateTime(response.getUpdateTime());
                                // Server layers are inserted with uploaded flag 1. A failed insert
                                // only returns false and is logged. Existing rows are not updated
                                // here, unlike records in processInitRecord, which fall back to an
                                // update.
                                boolean saveResult = saveRecordLayerToDB(data, true);
                                if (DEBUG) {
                                    Log.d(TAG, "insert layerId: " + data.getLayerId() + ", result: " + saveResult);
                                }
                            }
                        }
                        //需要再读一次本地库
                        // Another load may have filled the list since this one cleared it.
                        mRecordLayerList.clear();
                        // The list is rebuilt from the database after the deletes and inserts, so
                        // it shows whatever the database holds for this user after the merge, not
                        // just the server answer.
                        List<RecordLayerEntity> layerList = mRecordLayerDao.getRecordLayerListByUser(userName);
                        if (layerList != null && layerList.size() > 0) {
                            if (DEBUG) {
                                Log.d(TAG, "recordLayer db size: " + layerList.size());
                            }
                            for (RecordLayerEntity layerEntity : layerList) {
                                String layerId = layerEntity.getLayerId();
                                String recordId = layerEntity.getRecordId();
                                String recordName = layerEntity.getRecordName();
                                String createTime = layerEntity.getCreateTime();
                                String updateTime = layerEntity.getUpdateTime();
                                RecordLayerData recordLayerData = new RecordLayerData(recordName);
                                recordLayerData.setLayerId(layerId);
                                recordLayerData.setRecordId(recordId);
                                long createTimeValue = Long.parseLong(createTime);
                                long updateTimeValue = Long.parseLong(updateTime);
                                recordLayerData.setCreateTime(createTimeValue);
                                recordLayerData.setUpdateTime(updateTimeValue);
                                mRecordLayerList.add(recordLayerData);
                            }
                            if (DEBUG) {
                                Log.d(TAG, "recordLayer list with db size: " + mRecordLayerList.size());
                            }
                        }

                        if (DEBUG) {
                            Log.d(TAG, "recordLayer list total size: " + mRecordLayerList.size());
                        }
                        if (listener != null) {
                            listener.onGetRecordLayerList(true, mRecordLayerList);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    // This failure path passes null, while the earlier exits pass the empty shared
                    // list, so listeners must handle both.
                    listener.onGetRecordLayerList(false, null);
                }
            }


        });
    }

    /**
     * Uploads an imported record, then reloads the record list. The caller hears of success only
     * after that reload has reported its count.
     */
    private void processImportRecordData(ImportRecordData data, IUploadImportRecordListener listener) {
        RecordNetworkManager.getInstance().uploadImportRecord(data, new IUploadImportRecordListener() {
            @Override
            public void onUploadSuccess(String dataId) {
                if (DEBUG) {
                    Log.d(TAG, "import record date network success");
                }
                // initRecord queues processInitRecord, which may itself wait on another network
                // call. onUploadSuccess therefore comes after mRecordDataList has been rebuilt, on
                // the executor thread.
                initRecord(new IGetRecordInfoListener() {
                    @Override
                    public void onGetRecordCount(int count) {
                        if (DEBUG) {
                            Log.d(TAG, "get record count after import: " + count);
                        }
                        if (listener != null) {
                            listener.onUploadSuccess(dataId);
                        }
                    }
                });
            }

            @Override
            public void onUploadFailed(String msg) {
                if (listener != null) {
                    listener.onUploadFailed(msg);
                }
            }
        });
    }

    /**
     * Rebuilds mRecordDataList for the current user and reports its size. processSaveRecord and
     * processImportRecordData also trigger it after a server save.
     */
    private void processInitRecord(IGetRecordInfoListener listener) {
        mRecordDataList.clear();
        if (mRecordDao == null) {
            if (DEBUG) {
                Log.d(TAG, "recordDao is null");
            }
            if (listener != null) {
                listener.onGetRecordCount(0);
            }
            return;
        }
        final String userName = mAccountManager.getCurrentUserName();
        if (TextUtils.isEmpty(userName)) {
            if (DEBUG) {
                Log.d(TAG, "userName is null");
            }
            if (listener != null) {
                listener.onGetRecordCount(0);
            }
            return;
        }

        // As with layers: offline reads the database only, while online merges the server answer
        // into the database and then reads the database back.
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (!isConnected) {
            //无网络，从数据读取
            List<RecordEntity> entityList = mRecordDao.getRecordListByUser(userName);
            // Offline, the list shows exactly the database rows this DAO query returns, including
            // records that never reached the server.
            if (entityList != null && entityList.size() > 0) {
                if (DEBUG) {
                    Log.d(TAG, "db size: " + entityList.size());
                }
                for (RecordEntity recordEntity : entityList) {
                    String recordId = recordEntity.getRecordId();
                    String recordName = recordEntity.getRecordName();
                    String desc  = recordEntity.getDesc();
                    String createTime = recordEntity.getCreateTime();
                    int type = recordEntity.getType();
                    RecordShortData recordShortData = new RecordShortData(recordId, recordName, createTime);
                    recordShortData.setDesc(desc);
                    recordShortData.setType(type);
                    mRecordDataList.add(recordShortData);
                }
            }
            if (DEBUG) {
                Log.d(TAG, "local db count: " + mRecordDataList.size());
            }
            if (listener != null) {
                listener.onGetRecordCount(mRecordDataList.size());
            }
            return;
        }
        // The server answer brings the user's records plus the ids deleted on the server side.
        RecordNetworkManager.getInstance().getRecordList(new IGetRecordListNetworkListener() {
            @Override
            public void onSuccess(ArrayList<RecordData> addDataList, ArrayList<String> deleteDataList) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        //先把需要删除的轨迹从本地取出来，删除并更新数据库
                        if (deleteDataList != null && deleteDataList.size() > 0) {
                            try {
                                // Server-side deletions are removed in one DAO call, and their
                                // folder entries go in one deleteList call. A failure in either is
                                // only logged, and the merge goes on to the inserts.
                                int result = mRecordDao.deleteRecordListByDataIdAndUser(userName, deleteDataList);
                                if (DEBUG) {
                                    Log.d(TAG, "delete recordList result: " + result);
                                }
                                if (mFolderManager != null) {
                                    mFolderManager.deleteList(AppConfig.context, deleteDataList, 4, null);
                                }
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        //把获取到的轨迹存到本地数据库
                        if (addDataList != null && addDataList.size() > 0) {
                            // The list is walked from last to first, so rows are inserted in
                            // reverse of server order. A failed insert falls back to updating only
                            // name, description and type, so geometry and times keep their stored
                            // values.
                            for (int i = addDataList.size() - 1; i >= 0; i--) {
                                RecordData record = addDataList.get(i);
                                if (record == null) {
                                    continue;
                                }
                                boolean result = saveRecordToDB(record, true);
                                if (DEBUG) {
                                    Log.d(TAG, "insert record id: " + record.getRecordId() + ", result: " + result);
                                }
                                if (!result) {
                                    //尝试更新
                                    String recordId = record.getRecordId();
                                    String recordName = record.getRecordName();
                                    String describe = record.getDescribe();
                                    // The update uses the user name fetched again at this moment,
                                    // not the userName captured before the request, so a change of
                                    // account in between writes under the new name.
                                    String currentUserName = mAccountManager.getCurrentUserName();
                                    int type = record.getType();
                                    updateRecordInDB(recordId, recordName, describe, type, currentUserName);
                                }
                            }
                        }
                        //需要再读一次本地库
                        // Another load may have filled the list since this one cleared it.
                        mRecordDataList.clear();
                        List<RecordEntity> entityList = mRecordDao.getRecordListByUser(userName);
                        if (entityList != null && entityList.size() > 0) {
                            if (DEBUG) {
                                Log.d(TAG, "db size: " + entityList.size());
                            }
                            for (RecordEntity recordEntity : entityList) {
                                String recordId = recordEntity.getRecordId();
                                String recordName = recordEntity.getRecordName();
                                String desc  = recordEntity.getDesc();
                                String createTime = recordEntity.getCreateTime();
                                int type = recordEntity.getType();
                                RecordShortData recordShortData = new RecordShortData(recordId, recordName, createTime);
                                recordShortData.setType(type);
                                recordShortData.setDesc(desc);
                                mRecordDataList.add(recordShortData);
                            }
                            if (DEBUG) {
                                Log.d(TAG, "record list with db size: " + mRecordDataList.size());
                            }
                        }
                        if (DEBUG) {
                            Log.d(TAG, "record list total size: " + mRecordDataList.size());
                        }
                        if (listener != null) {
                            listener.onGetRecordCount(mRecordDataList.size());
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // On failure, the count is the size of the list this call cleared at its start, so
                // it includes only entries other work has added since.
                if (DEBUG) {
                    Log.d(TAG, "record list with network wrong size: " + mRecordDataList.size());
                }
                if (listener != null) {
                    listener.onGetRecordCount(mRecordDataList.size());
                }
            }
        });
    }

    /**
     * Renaming is server-first. The database name and the list entry change only after the server
     * accepts it, and they take the name passed to onSuccess.
     */
    private void processRenameRecord(RecordShortData recordData, IRecordNameUpdateListener listener) {
        String userName = mAccountManager.getCurrentUserName();
        String newName = recordData.getRecordName();
        String recordId = recordData.getRecordId();
        RecordNetworkManager.getInstance().renameRecord(newName, recordId, new IRecordNameUpdateListener() {
            @Override
            public void onSuccess(String name) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        String recordId = recordData.getRecordId();
                        // updateRecordNameInDB and updateRecordShortData both change only the
                        // name. The database update also removes the record's folder entry.
                        updateRecordNameInDB(recordId, name, userName);
                        boolean updateResult = updateRecordShortData(recordId, name);
                        if (DEBUG) {
                            Log.d(TAG, "rename record update result: " + updateResult);
                        }
                        if (listener != null) {
                            listener.onSuccess(name);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
    }

    /**
     * Saves a new track locally first, then on the server. On server success the local row is
     * dropped and the list is reloaded from the server.
     */
    private void processSaveRecord(RecordData recordData, ISaveRecordListener listener) {
        if (mRecordDao == null) {
            if (DEBUG) {
                Log.d(TAG, "record dao is null");
            }
            if (listener != null) {
                listener.onFailed("db error");
            }
            return;
        }
        // A record without an id gets a random UUID with its dashes removed, 32 hex characters. It
        // is written into the caller's object, so the caller sees the new id too.
        if (TextUtils.isEmpty(recordData.getRecordId())) {
            recordData.setRecordId(UUID.randomUUID().toString().replace("-", ""));
        }
        // A failed local save is only logged. Online, the server save still goes ahead; offline,
        // it becomes "db error".
        boolean saveResult = saveRecordToDB(recordData, false);
        if (!saveResult) {
            if (DEBUG) {
                Log.d(TAG, "save record to db failed");
            }
        }
        // Offline, the row stays in the database with uploaded flag 0, the same value
        // processSyncRecord later passes when it looks for records to send.
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (DEBUG) {
            Log.d(TAG, "save record isConnected: " + isConnected);
        }
        if (!isConnected) {
            if (listener != null) {
                if (saveResult) {
                    listener.onSuccess(recordData.getRecordId());
                } else {
                    listener.onFailed("db error");
                }
            }
            return;
        }
        final String userName = mAccountManager.getCurrentUserName();
        if (DEBUG) {
            Log.d(TAG, "save record get userName: " + userName);
        }
        // On server failure the local row is kept, so a later syncRecord can send it again.
        RecordNetworkManager.getInstance().saveRecord(recordData, new ISaveRecordNetworkListener() {
            @Override
            public void onFailed(String msg) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DEBUG) {
                            Log.d(TAG, "save record to server failed");
                        }
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String date_id) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DEBUG) {
                            Log.d(TAG, "save record to server success");
                        }
                        // After this delete the record exists only on the server. The reload
                        // queued next brings it back into the database with uploaded flag 1, if
                        // the server list includes it.
                        try {
                            //网络保存成功，删除本地存储
                            mRecordDao.deleteRecordByRecordIdAndUser(recordData.getRecordId(), userName);
                            if (mFolderManager != null) {
                                mFolderManager.delete(AppConfig.context, recordData.getRecordId(), 4, null);
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                        //刷新数据系列
                        initRecord(null);
                        // initRecord(null) is only queued, so the listener below gets onSuccess
                        // before the reload has run.
                        if (listener != null) {
                            listener.onSuccess(date_id);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds a layer for a record. It checks the limit, saves the layer locally with a new id, sends
     * it to the server, and on success drops the local row and reloads the layers.
     */
    private void processSaveRecordLayer(String recordId, String recordName, IAddRecordLayerListener listener) {
        // The limit counts the in-memory list, which only processGetRecordLayer fills. Before any
        // load the list is empty and the check passes. Example: with 10 layers loaded,
        // onMaxCount(10) is called and nothing is stored.
        if (mRecordLayerList != null && mRecordLayerList.size() >= RecordLocalManager.RECORD_LAYER_MAX_COUNT) {
            if (listener != null) {
                listener.onMaxCount(RecordLocalManager.RECORD_LAYER_MAX_COUNT);
            }
            return;
        }
        if (mRecordLayerDao == null) {
            if (DEBUG) {
                Log.d(TAG, "recordLayer dao is null");
            }
            if (listener != null) {
                listener.onFailed("db error");
            }
            return;
        }
        RecordLayerData layerData = new RecordLayerData(recordName);
        layerData.setRecordId(recordId);
        // Made the same way as record ids. The server request below sends only recordId, and
        // layerId is used to find this local row again after success.
        String layerId = UUID.randomUUID().toString().replace("-", "");
        layerData.setLayerId(layerId);
        long time = System.currentTimeMillis();
        layerData.setCreateTime(time);
        layerData.setUpdateTime(time);
        // As with records, a failed local save is only logged. It affects the result only when
        // offline.
        boolean saveResult = saveRecordLayerToDB(layerData, false);
        if (!saveResult) {
            if (DEBUG) {
                Log.d(TAG, "save recordLayer to db failed");
            }
        }
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (DEBUG) {
            Log.d(TAG, "save recordLayer isConnected: " + isConnected);
        }
        if (!isConnected) {
            if (listener != null) {
                if (saveResult) {
                    // Offline success passes recordId, not the new layer id, while online success
                    // passes the server's date_id.
                    listener.onSuccess(recordId);
                } else {
                    listener.onFailed("db error");
                }
            }
            return;
        }
        final String userName = mAccountManager.getCurrentUserName();
        if (DEBUG) {
            Log.d(TAG, "save recordLayer get userName: " + userName);
        }
        RecordNetworkManager.getInstance().saveRecordLayer(recordId, new ISaveRecordLayerNetworkListener() {
            @Override
            public void onFailed(String msg) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DEBUG) {
                            Log.d(TAG, "save recordLayer to server failed");
                        }
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String date_id) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (DEBUG) {
                            Log.d(TAG, "save recordLayer to server success");
                        }
                        // The local row is deleted by the generated layerId. The server's copy
                        // comes back into the database through the reload below, with uploaded
                        // flag 1.
                        try {
                            //网络保存成功，删除本地存储
                            int result = mRecordLayerDao.deleteRecordLayerByLayerIdAndUser(layerId, userName);
                            if (DEBUG) {
                                Log.d(TAG, "delete recordLayer data from local db: " + result);
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                        //刷新数据系列
                        processGetRecordLayer(null);
                        // processGetRecordLayer(null) runs inline on this executor thread. When
                        // online, it only starts a network request, and the refill happens in a
                        // task queued on the answer. That task cannot start until this one,
                        // including the listener call here, has finished.
                        if (listener != null) {
                            listener.onSuccess(date_id);
                        }
                    }
                });
            }
        });
    }


    /**
     * Reads the list that initRecord built. An empty list is reported as null, not as an empty
     * list.
     */
    private void processSearchRecordList(ISearchRecordListListener listener) {
        if (mRecordDataList == null || mRecordDataList.size() == 0) {
            if (listener != null) {
                listener.onGetRecordList(null);
            }
            return;
        }
        // The listener gets a copy, so later changes on the executor do not alter what it
        // iterates.
        ArrayList<RecordShortData> copyList = new ArrayList<>(mRecordDataList);
        if (listener != null) {
            listener.onGetRecordList(copyList);
        }
    }

    /**
     * Sends pending local changes to the server: layer deletions, new layers, a one-time temporary
     * track, and records not yet uploaded. Requests are started without waiting, so onResult(true)
     * reports only that they were sent.
     */
    private void processSyncRecord(ISyncRecordListener listener) {
        boolean isConnected = NetworkUtils.isConnected(AppConfig.context);
        if (!isConnected) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }
        // An offline device or an empty user name reports false before anything is sent.
        final String userName = mAccountManager.getCurrentUserName();
        if (TextUtils.isEmpty(userName)) {
            if (DEBUG) {
                Log.d(TAG, "userName is null");
            }
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }
        if (mRecordLayerDao != null) {
            //取出需要删除的轨迹图层
            List<RecordLayerEntity> willDeletedList = mRecordLayerDao.getDeletedRecordLayerListByUser(userName);
            // Layers marked as deleted are sent to the server one at a time. A local row is
            // removed only after server success, and failures are ignored, so the row stays for
            // the next sync.
            if (willDeletedList != null && willDeletedList.size() > 0) {
                if (DEBUG) {
                    Log.d(TAG, "will deleted record layer size: " + willDeletedList.size());
                }
                for (RecordLayerEntity layerEntity : willDeletedList) {
                    if (layerEntity == null) {
                        continue;
                    }
                    final String layerId = layerEntity.getLayerId();
                    if (TextUtils.isEmpty(layerId)) {
                        continue;
                    }
                    // Each callback captures its own final layerId, so the delete queued on
                    // success hits the layer that request was for.
                    RecordNetworkManager.getInstance().cancelRecordLayer(layerId, new ICancelRecordLayerNetworkListener() {
                        @Override
                        public void onSuccess(String msg) {
                            if (DEBUG) {
                                Log.d(TAG, "sync cancel layer success, layerId: " + layerId);
                            }
                            //删除本地数据
                            mRecordExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    mRecordLayerDao.deleteRecordLayerByLayerIdAndUser(layerId, userName);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String msg) {

                        }
                    });
                }
            }
            // Passes 0, the same value saveRecordLayerToDB writes as the uploaded flag for layers
            // created locally. Each row is resent by its recordId.
            List<RecordLayerEntity> addList = mRecordLayerDao.getRecordLayerListByUser(userName, 0);
            if (addList != null && addList.size() > 0) {
                for (RecordLayerEntity layerEntity : addList) {
                    if (layerEntity == null) {
                        continue;
                    }
                    String recordId = layerEntity.getRecordId();
                    if (TextUtils.isEmpty(recordId)) {
                        continue;
                    }
                    //把轨迹图层添加到服务器
                    RecordNetworkManager.getInstance().saveRecordLayer(recordId, new ISaveRecordLayerNetworkListener() {

                        @Override
                        public void onSuccess(String date_id) {
                            mRecordExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (DEBUG) {
                                        Log.d(TAG, "save recordLayer to server success");
                                    }
                                    // The delete is by recordId, so every local layer row of that
                                    // record goes, not only the row that was sent.
                                    try {
                                        //网络保存成功，删除本地存储
                                        mRecordLayerDao.deleteRecordLayerByRecordIdAndUser(recordId, userName);
                                    } catch (Exception e) {
                                        if (DEBUG) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailed(String msg) {

                        }
                    });

                }
            }
        }

        // The record part needs mRecordDao. The layer requests above have already been sent when a
        // missing DAO reports false here.
        if (mRecordDao == null) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }
        if (!mUploadTmpRecord) {
            //保存临时轨迹
            RecordFileModel fileModel = new RecordFileModel();
            // Builds a record from the temporary track file and deletes the file right away,
            // before the upload answer. A failed upload is only logged and is not tried again.
            RecordData recordData = fileModel.generateRecordData();
            boolean deleteResult = fileModel.deleteFile();
            if (DEBUG) {
                Log.d(TAG, "save record auto, delete file: " + deleteResult);
            }
            if (recordData != null) {
                RecordNetworkManager.getInstance().saveRecord(recordData, new ISaveRecordNetworkListener() {

                    @Override
                    public void onSuccess(String date_id) {
                        if (DEBUG) {
                            Log.d(TAG, "dataId: " + date_id);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (DEBUG) {
                            Log.d(TAG, "save record auto failed: " + msg);
                        }
                    }

                });
            }
            // Set even when no record could be built or the upload fails, so this step is skipped
            // for the rest of the process.
            mUploadTmpRecord = true;
        }
        // Passes 0, the uploaded flag processSaveRecord writes for records saved locally. Each row
        // is rebuilt through getRecordFromDB and sent.
        List<RecordEntity> entityList = mRecordDao.getRecordListByUser(userName, 0);
        if (entityList != null && entityList.size() > 0) {
            for (RecordEntity entity : entityList) {
                if (entity == null) {
                    continue;
                }
                RecordData recordData = getRecordFromDB(entity);
                RecordNetworkManager.getInstance().saveRecord(recordData, new ISaveRecordNetworkListener() {
                    @Override
                    public void onSuccess(String date_id) {
                        mRecordExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (DEBUG) {
                                    Log.d(TAG, "save record to server success");
                                }
                                // On success, the local row and its folder entry are removed. On
                                // failure, nothing happens, so the row is picked up again by the
                                // next sync.
                                try {
                                    //网络保存成功，删除本地存储
                                    mRecordDao.deleteRecordByRecordIdAndUser(recordData.getRecordId(), userName);
                                    if (mFolderManager != null) {
                                        mFolderManager.delete(AppConfig.context, recordData.getRecordId(), 4, null);
                                    }
                                } catch (Exception e) {
                                    if (DEBUG) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        }
        // Called right after the requests are started, without waiting for any answer.
        if (listener != null) {
            listener.onResult(true, null);
        }
    }

    /**
     * Checks that the path names an existing regular file before uploading. Empty or missing paths
     * fail with the same "source file error".
     */
    private void processUploadFile(String filePath, IUploadFileListener listener) {
        if (TextUtils.isEmpty(filePath)) {
            if (DEBUG) {
                Log.d(TAG, "process upload file local failed: source file path empty");
            }
            if (listener != null) {
                listener.onFailed("source file error");
            }
            return;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            if (DEBUG) {
                Log.d(TAG, "process upload file local failed: source file not exists");
            }
            if (listener != null) {
                listener.onFailed("source file error");
            }
            return;
        }

        // Both outcomes are delivered through queued tasks, so listener calls run on the executor
        // thread in order with other work.
        RecordNetworkManager.getInstance().uploadFile(filePath, new IUploadFileNetworkListener() {
            @Override
            public void onSuccess(RecordMediaFileData recordMediaFileData) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(recordMediaFileData);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int what, final String msg) {
                mRecordExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                });
            }


        });
    }

    /**
     * Offline detail lookup. It builds the record from the first matching row with the same field
     * and coordinate rules as getRecordFromDB, but without key points, and uses the recordId
     * argument as the id.
     */
    private RecordData queryRecordInDB(String userName, String recordId) {
        if (mRecordDao == null) {
            return null;
        }
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        List<RecordEntity> entityList = mRecordDao.getRecordByUserAndRecordId(userName, recordId);
        if (entityList == null || entityList.size() == 0) {
            return null;
        }
        // Only the first row is used; any further rows for the same user and id are ignored.
        RecordEntity entity = entityList.get(0);
        RecordData recordData = new RecordData();
        recordData.setRecordId(recordId);
        recordData.setRecordName(entity.getRecordName());
        recordData.setDescribe(entity.getDesc());
        long startTime = Long.parseLong(entity.getStartTime());
        recordData.setStartTime(startTime);
        long endTime = Long.parseLong(entity.getEndTime());
        recordData.setEndTime(endTime);
        long createTime = Long.parseLong(entity.getCreateTime());
        recordData.setCreateTime(createTime);
        long costTime = Long.parseLong(entity.getCostTime());
        recordData.setCostTime(costTime);
        recordData.setDistance(entity.getDistance());
        recordData.setAccumulateClimb(entity.getClimbUp());
        recordData.setAccumulateDecline(entity.getClimbDown());
        recordData.setGeometry(entity.getGeometry());
        recordData.setType(entity.getType());
        //解析轨迹
        try {
            JSONObject geometryJson = new JSONObject(recordData.getGeometry());
            if (geometryJson.length() == 0) {
                return null;
            }
            JSONArray jsonArr = geometryJson.optJSONArray("coordinates");
            if (jsonArr == null || jsonArr.length() == 0) {
                return null;
            }
            ArrayList<ArrayList<Double>> coordinateList = new ArrayList<ArrayList<Double>>();
            for (int index = 0; index < jsonArr.length(); index++) {
                JSONArray arr = jsonArr.optJSONArray(index);
                if (arr == null) {
                    continue;
                }
                if (arr.length() >= 2 && arr.length() <= 3) {
                    double lon = arr.getDouble(0);
                    double lat = arr.getDouble(1);
                    ArrayList<Double> coordinate = new ArrayList<>();
                    coordinate.add(lon);
                    coordinate.add(lat);
                    coordinateList.add(coordinate);
                }
            }
            if (coordinateList.size() == 0) {
                return null;
            }
            recordData.setCoordinateList(coordinateList);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return recordData;
    }

    /**
     * Inserts one layer row with deleted flag 0 and the given uploaded flag. It returns true only
     * when the DAO returns a positive row id; an exception is logged and counts as false.
     */
    private boolean saveRecordLayerToDB(RecordLayerData recordLayerData, boolean isUploaded) {
        if (mRecordDao == null) {
            return false;
        }
        boolean result = false;
        long id = 0;
        String userName = mAccountManager.getCurrentUserName();
        RecordLayerEntity layerEntity = new RecordLayerEntity();
        layerEntity.setLayerId(recordLayerData.getLayerId());
        layerEntity.setRecordId(recordLayerData.getRecordId());
        layerEntity.setRecordName(recordLayerData.getRecordName());
        // Times are stored as decimal strings, for example 12345L becomes "12345", which
        // processGetRecordLayer parses back with Long.parseLong.
        layerEntity.setCreateTime("" + recordLayerData.getCreateTime());
        layerEntity.setUpdateTime("" + recordLayerData.getUpdateTime());
        layerEntity.setUserName(userName);
        layerEntity.setDeleted(0);
        if (isUploaded) {
            layerEntity.setUploaded(1);
        } else {
            layerEntity.setUploaded(0);
        }
        try {
            // The current user is written with the row, which is what the user-scoped queries and
            // deletes elsewhere in this class match on.
            id = mRecordLayerDao.insertRecordLayer(layerEntity);
            if (DEBUG) {
                Log.d(TAG, "insert recordLayer id: " + layerEntity.getLayerId() + ", result: " + id);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (id > 0) {
            result = true;
        }
        return result;
    }


    /**
     * Inserts one record row for the current user. When the insert succeeds, it also creates the
     * matching FolderManager entry.
     */
    private boolean saveRecordToDB(RecordData recordData, boolean isUploaded) {
        if (mRecordDao == null) {
            return false;
        }
        boolean result = false;
        long id = 0;
        String userName = mAccountManager.getCurrentUserName();
        RecordEntity entity = new RecordEntity();
        entity.setRecordId(recordData.getRecordId());
        entity.setRecordName(recordData.getRecordName());
        entity.setDesc(recordData.getDescribe());
        entity.setCreateTime("" + recordData.getCreateTime());
        entity.setCostTime("" + recordData.getCostTime());
        entity.setStartTime("" + recordData.getStartTime());
        entity.setEndTime("" + recordData.getEndTime());
        entity.setDistance(recordData.getDistance());
        entity.setClimbUp(recordData.getAccumulateClimb());
        entity.setClimbDown(recordData.getAccumulateDecline());
        entity.setGeometry(recordData.getGeometry());
        entity.setType(recordData.getType());

        // RecordData serializes its points here, in the format getRecordFromDB parses back.
        String locationBean = recordData.getLocationBeanStr();
        if (DEBUG) {
            Log.d(TAG, "locationBean: " + locationBean);
        }

        entity.setLocationBean(locationBean);
        entity.setUserName(userName);
        entity.setDeleted(0);
        if (isUploaded) {
            entity.setUploaded(1);
        } else {
            entity.setUploaded(0);
        }
        try {
            // A positive row id means success. Zero stays the result when the insert throws, so
            // the catch turns any database error into a false return.
            id = mRecordDao.insertRecord(entity);
            if (DEBUG) {
                Log.d(TAG, "insert record id: " + entity.getRecordId() + ", result: " + id);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        if (id > 0) {
            result = true;
        }
        // The folder entry uses the same id, name, description, create time and type, with the
        // constant 4. It is made only after the insert succeeded.
        if (result && mFolderManager != null) {
            mFolderManager.insert(AppConfig.context, entity.getRecordId(), entity.getRecordName(), entity.getDesc(), recordData.getCreateTime(), 4, recordData.getType(), null);
        }
        return result;
    }

    /**
     * Patches the first list entry with this id. It returns false when the list is empty or the id
     * is absent, leaving the list unchanged.
     */
    private boolean updateRecordShortData(String recordId, String name, String desc, int type) {
        if (mRecordDataList.size() == 0) {
            return false;
        }
        for (RecordShortData record : mRecordDataList) {
            if (record == null) {
                continue;
            }
            if (TextUtils.equals(record.getRecordId(), recordId)) {
                record.setRecordName(name);
                record.setDesc(desc);
                record.setType(type);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the number of rows updated. A missing DAO or an exception returns 0.
     */
    private int updateRecordInDB(String recordId, String name, String description, int type, String userName) {
        try {
            if (mRecordDao == null) {
                return 0;
            }
            int result = mRecordDao.updateRecordByRecordId(userName, recordId, name, description, type);
            if (DEBUG) {
                Log.d(TAG, "update record result : " + result + ", recordId: " + recordId);
            }
            // When a row changed, the record's folder entry is deleted and not inserted again
            // here.
            if (result > 0 && mFolderManager != null) {
                mFolderManager.delete(AppConfig.context, recordId, 4, null);
            }
            return result;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Name-only version of the four-argument updateRecordShortData, used by rename. It has the
     * same first-match and false-when-absent rules.
     */
    private boolean updateRecordShortData(String recordId, String name) {
        if (mRecordDataList.size() == 0) {
            return false;
        }
        for (RecordShortData record : mRecordDataList) {
            if (record == null) {
                continue;
            }
            if (TextUtils.equals(record.getRecordId(), recordId)) {
                record.setRecordName(name);
                return true;
            }
        }
        return false;
    }

    /**
     * Name-only database update used by rename. It has the same 0-on-error result and the same
     * folder-entry delete as updateRecordInDB.
     */
    private int updateRecordNameInDB(String recordId, String name, String userName) {
        try {
            if (mRecordDao == null) {
                return 0;
            }
            int result = mRecordDao.updateRecordNameByRecordIdAndUser(recordId, name, userName);
            if (DEBUG) {
                Log.d(TAG, "update record name result : " + result + ", recordId: " + recordId);
            }
            if (result > 0 && mFolderManager != null) {
                mFolderManager.delete(AppConfig.context, recordId, 4, null);
            }
            return result;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Like every public method below except the two list getters, it only queues the work on
     * mRecordExecutor and returns at once. The listener is called later, from the executor or from
     * the network callback's thread.
     */
    public void cancelRecordLayer(final String layerId, final ICancelRecordLayerListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processCancelRecordLayer(layerId, listener);
            }
        });
    }

    /**
     * Queued like the others, so it runs after any earlier tasks, including loads that may still
     * be writing rows for this user.
     */
    public void clearLocalRecord(final String userName) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processClearLocalRecord(userName);
            }
        });
    }

    public void clearLocalRecordLayer(final String userName) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processClearLocalRecordLayer(userName);
            }
        });
    }

    /**
     * dataId is passed on as the recordId that processDeleteRecord marks and deletes.
     */
    public void deleteRecord(final String dataId, final IDeleteRecordListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processDeleteRecord(dataId, listener);
            }
        });
    }

    public void editRecord(final RecordShortData recordData, final IRecordEditListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processEditRecord(recordData, listener);
            }
        });
    }

    /**
     * Returns the live shared list, not a copy, so it changes as executor tasks run. Use
     * searchRecordList for a snapshot.
     */
    public ArrayList<RecordShortData> getCurrentRecordList() {
        return mRecordDataList;
    }

    /**
     * The answer comes from the server when online, otherwise from the database, and is null when
     * nothing usable is found.
     */
    public void getRecordDetail(final String recordId, final IGetRecordDetailListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processGetRecordDetail(recordId, listener);
            }
        });
    }

    public void getRecordLayer(final IGetRecordLayerListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processGetRecordLayer(listener);
            }
        });
    }

    /**
     * Returns the same list object on every call; changes made by a caller are seen by all other
     * callers.
     */
    public ArrayList<String> getRecordTypeList() {
        return mRecordTypeList;
    }

    public void importRecordData(final ImportRecordData recordData, final IUploadImportRecordListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processImportRecordData(recordData, listener);
            }
        });
    }

    /**
     * Also called internally after a server save or import. Several calls simply queue several
     * reloads, each clearing and rebuilding the list in turn.
     */
    public void initRecord(final IGetRecordInfoListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processInitRecord(listener);
            }
        });
    }

    public void renameRecord(final RecordShortData recordData, final IRecordNameUpdateListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processRenameRecord(recordData, listener);
            }
        });
    }

    public void saveRecord(final RecordData recordData, final ISaveRecordListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processSaveRecord(recordData, listener);
            }
        });
    }

    public void saveRecordLayer(final String recordId, final String recordName, final IAddRecordLayerListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processSaveRecordLayer(recordId, recordName, listener);
            }
        });
    }
    /**
     * Reads the list as it stands once the queued task runs, so a pending initRecord queued
     * earlier finishes its local part first.
     */
    public void searchRecordList(final ISearchRecordListListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processSearchRecordList(listener);
            }
        });
    }

    /**
     * Sends pending local changes; see processSyncRecord for what is sent and when local rows are
     * removed.
     */
    public void syncRecord(final ISyncRecordListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processSyncRecord(listener);
            }
        });
    }

    /**
     * The path is checked on the executor thread, not here, so a bad path is reported through the
     * listener.
     */
    public void uploadFile(final String filePath, final IUploadFileListener listener) {
        mRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                processUploadFile(filePath, listener);
            }
        });
    }
}
