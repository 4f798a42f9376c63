/*
 * Wraps a native offline-data store behind a long handle: the constructor allocates it with one
 * internal EventHandler, and every other instance method forwards to a static native function with
 * that handle. A handle of 0 means the store was never created or has been released. In that case
 * each instance method logs in debug builds and returns null, 0 or false, or does nothing. Native
 * events arrive at the internal handler, which replays them to each handler registered through
 * addEventHandler. release must be the last call on an instance, since it zeroes the handle and
 * drops the registered handlers.
 */
package com.talrirex.minenavi.mapdal;


import java.util.ArrayList;

public class Datastore {
    /**
     * Evaluates to "[Datastore]" and prefixes every Logger line written by this class.
     */
    private static final String TAG = "[" + Datastore.class.getSimpleName() + "]";

    /**
     * Bit flags for data types: each named type has its own bit, so types combine with bitwise OR,
     * e.g. map | poi = 2 | 8 = 10, and a combined value is tested with (flags & poi) != 0.
     */
    public static class MapDataType {
        /**
         * As an int this is -1 with every bit set, so it also includes unknown and every unnamed
         * bit; none below is 0 and includes nothing.
         */
        public final static int all = 0xFFFFFFFF;
        public final static int jv = 1;
        public final static int map = 1 << 1;
        public final static int mjo = 1 << 2;
        /**
         * Declaration order does not follow bit order: poi is bit 3, rp bit 4, wmr bit 5 and base
         * bit 6.
         */
        public final static int rp = 1 << 4;
        public final static int base = 1 << 6;
        public final static int wmr = 1 << 5;
        public final static int poi = 1 << 3;
        public final static int cmr = 1 << 7;
        public final static int none = 0x00000000;
        /**
         * Bit 8 (256), one place above cmr's 128.
         */
        public final static int unknown = 1 << 8;
    }

    /**
     * Plain sequential codes rather than bits, so compare them with == and do not OR them
     * together.
     */
    public static final class ErrorCode {
        public final static int downloadFailed = 0;
        public final static int createDirFailed = 1;
        public final static int notEnoughDiskSpace = 2;
        public final static int installFailed = 3;
    }

    /**
     * Implemented by callers of filterNodes and passed unchanged to the native filter together
     * with the handle.
     */
    public interface DatastoreNodeFilter {
        boolean onDatastoreMatchDataNodeOnly();

        boolean onDatastoreFlattenNodes();

        boolean onDatastoreShouldKeepItem(DatastoreItem item);
    }

    /**
     * Selectors for getJsonPath; any other value yields only the config directory.
     */
    public final class JsonType {
        public final static int datastoreItem = 0;
        public final static int datastore = 1;
        public final static int localData = 2;
    }

    /**
     * Handlers that receive every event replayed by mInnerDatastoreEventHandler, in the order they
     * were added.
     */
    private ArrayList<EventHandler> mEventHandlers;
    /**
     * Native store pointer from nativeAlloc; 0 means not created or already released, and every
     * instance method checks it before any native call.
     */
    private long mDatastoreHandle = 0;

    /**
     * Builds a config path by appending one file name to a fixed directory, e.g.
     * JsonType.localData gives that directory followed by local_data.json; being static, it needs
     * no live handle.
     */
    public static String getJsonPath(int type) {
        StringBuilder jsonFileName = new StringBuilder("/userdata/datastore/006000000/config/");
        switch (type) {
            case JsonType.datastoreItem:
                jsonFileName.append("datastore_item.json");
                break;
            case JsonType.datastore:
                jsonFileName.append("datastore.json");
                break;
            case JsonType.localData:
                jsonFileName.append("local_data.json");
                break;
            // An unrecognised type appends nothing, so the result is the bare directory path
            // ending in a slash.
            default: {
                // Nothing to do.
            }
        }

        return jsonFileName.toString();
    }

    /**
     * The only handler given to the native store; each callback loops over mEventHandlers and
     * forwards its arguments unchanged, so one native event reaches every registered handler.
     */
    private EventHandler mInnerDatastoreEventHandler = new EventHandler() {
        @Override
        public void onDatastoreRefreshed() {
            // Adding or removing a handler from inside any of these callbacks changes the list
            // during the for-each loop, which makes the ArrayList iterator throw
            // ConcurrentModificationException.
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreRefreshed();
            }
        }

        @Override
        public void onDatastoreRefreshFailed() {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreRefreshFailed();
            }
        }

        @Override
        public void onDatastoreRefreshCanceled() {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreRefreshCanceled();
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemBegan(String itemUUID) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreDownloadingDataItemBegan(itemUUID);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemProgressUpdated(String itemUUID, float currentProgress) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreDownloadingDataItemProgressUpdated(itemUUID, currentProgress);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemCompleted(String itemUUID) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreDownloadingDataItemCompleted(itemUUID);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemFailed(String itemUUID, int errorCode) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreDownloadingDataItemFailed(itemUUID, errorCode);
            }
        }

        @Override
        public void onDatastoreInstallDataItemBegan(String itemUUID) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreInstallDataItemBegan(itemUUID);
            }
        }

        @Override
        public void onDatastoreInstallDataItemProgressUpdated(String itemUUID, float currentProgress) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreInstallDataItemProgressUpdated(itemUUID, currentProgress);
            }
        }

        @Override
        public void onDatastoreInstallDataItemFinished(String itemUUID) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreInstallDataItemFinished(itemUUID);
            }
        }

        @Override
        public void onDatastoreInstallDataItemFailed(String itemUUID, int errorCode) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreInstallDataItemFailed(itemUUID, errorCode);
            }
        }

        @Override
        public void onDatastoreDataItemQueryFileListFailed(String uuid, int errorCode) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreDataItemQueryFileListFailed(uuid, errorCode);
            }
        }

        @Override
        public void onDataItemStateChanged(String uuid) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDataItemStateChanged(uuid);
            }
        }

        @Override
        public void onDatastoreDataItemQueryFileListSucceeded(String uuid) {
            for (EventHandler eventHandler : mEventHandlers) {
                eventHandler.onDatastoreDataItemQueryFileListSucceeded(uuid);
            }
        }
    };

    /**
     * The native store is allocated first, with the shared BaseUrl.DataStoreUrl and the given
     * local path; if nativeAlloc returns 0, every later call on this instance takes the
     * uninitialized branch.
     */
    public Datastore(String localDataPath) {
        mDatastoreHandle = nativeAlloc(mInnerDatastoreEventHandler, BaseUrl.DataStoreUrl, localDataPath);
        mEventHandlers = new ArrayList<EventHandler>();
    }

    /**
     * Static and independent of any handle, so it can be called before construction or after
     * release.
     */
    public static String[] retainLockDescriptions() {
        return nativeRetainLockDescriptions();
    }

    /**
     * Listener for refresh, download, install, file-list and item-state events, keyed by item
     * UUID; instances added through addEventHandler receive them via mInnerDatastoreEventHandler.
     */
    public interface EventHandler {
        void onDatastoreRefreshed();

        void onDatastoreRefreshFailed();

        void onDatastoreRefreshCanceled();

        void onDatastoreDownloadingDataItemBegan(String itemUUID);

        void onDatastoreDownloadingDataItemProgressUpdated(String itemUUID, float currentProgress);

        void onDatastoreDownloadingDataItemCompleted(String itemUUID);

        void onDatastoreDownloadingDataItemFailed(String itemUUID, int errorCode);

        void onDatastoreInstallDataItemBegan(String itemUUID);

        void onDatastoreInstallDataItemProgressUpdated(String itemUUID, float currentProgress);

        void onDatastoreInstallDataItemFinished(String itemUUID);

        void onDatastoreInstallDataItemFailed(String itemUUID, int errorCode);

        void onDatastoreDataItemQueryFileListFailed(String itemUUID, int errorCode);

        void onDatastoreDataItemQueryFileListSucceeded(String uuid);

        void onDataItemStateChanged(String uuid);
    }

    /**
     * ArrayList allows duplicates, so adding the same handler twice makes it receive each event
     * twice.
     */
    public void addEventHandler(EventHandler eventHdler) {
        mEventHandlers.add(eventHdler);
    }

    /**
     * Removes only the first entry that equals the argument; a handler added twice needs two
     * removals, and an absent handler is ignored.
     */
    public void removeEventHandler(EventHandler eventHdler) {
        mEventHandlers.remove(eventHdler);
    }

    /********************************
     * Get Server Url
     ********************************/
    public String getServerUrl() {
        // Without a handle the method falls through to the final return null.
        if (mDatastoreHandle != 0) {
            String serverUrl = nativeGetServerUrl(mDatastoreHandle);
            return serverUrl;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getServerUrl] Uninitialized!");
            }
        }
        return null;
    }

    /********************************
     * Get dataTypesRequired
     ********************************/
    public int getDataTypesRequired() {
        // Returns 0, the same value as MapDataType.none, when uninitialized, so callers cannot
        // tell a missing store from one that requires no types.
        if (mDatastoreHandle != 0) {
            return nativeGetDataTypesRequired(mDatastoreHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDataTypesRequired] Uninitialized!");
        }
        return 0;
    }

    /********************************
     * 设置由上层设置数据下载类型
     ********************************/
    public void setDataTypesRequired(int dataTypeFlags) {
        // The flags are forwarded unchanged, with no check against the MapDataType bits.
        if (mDatastoreHandle != 0) {
            nativeSetDataTypesRequired(mDatastoreHandle, dataTypeFlags);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDataTypesRequired] Uninitialized!");
            }
        }
    }

    /********************************
     * Get CurrentServerVersion
     ********************************/
    public int getCurrentServerVersion() {
        // Returns 0 when uninitialized, which callers cannot tell apart from a version of 0
        // reported by the native store.
        if (mDatastoreHandle != 0) {
            return nativeGetCurrentServerVersion(mDatastoreHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getCurrentServerVersion] Uninitialized!");
        }
        return 0;
    }

    /********************************
     * Get LocalDataPath
     ********************************/
    public String getLocalDataPath() {
        // Reads the path back from the native store; the constructor argument is not kept in Java.
        if (mDatastoreHandle != 0) {
            return nativeGetLocalDataPath(mDatastoreHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getLocalDataPath] Uninitialized!");
        }
        return null;
    }

    /********************************
     * Get DatastoreItem Tree root
     ********************************/
    public DatastoreItem getRoot() {
        // Each call asks the native store again, because no root is cached here; children are
        // cached per node by DatastoreItem.getSubnodes.
        if (mDatastoreHandle != 0) {
            DatastoreItem root = nativeGetRoot(mDatastoreHandle);
            return root;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRoot] Uninitialized!");
            }
        }
        return null;
    }

    /********************************
     * 将离线数据信息树结构以json形式保存到本地
     ********************************/
    public void saveLocalDataToJson() {
        // Nothing is returned, so the caller is not told whether the save succeeded.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[saveLocalDataToJson]");
            }
            nativeSaveLocalDataToJson(mDatastoreHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[saveLocalDataToJson] Uninitialized!");
            }
        }
    }

    /********************************
     * 获取当前下载的任务列表
     ********************************/
    public DataUpdateTask[] getDownloadTaskList() {
        if (mDatastoreHandle != 0) {
            // The native result may be null; the debug line then logs null instead of a length,
            // and the array is returned as it is.
            DataUpdateTask[] dataUpdateTasks = nativeGetDownloadTaskList(mDatastoreHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getDownloadTaskList] " + (dataUpdateTasks == null ? null : dataUpdateTasks.length));
            }
            return dataUpdateTasks;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDownloadTaskList] Uninitialized!");
        }
        return null;
    }

    /********************************
     * 开始更新信息
     ********************************/
    public void setNeedsRefresh() {
        // Returns nothing, so any outcome can reach callers only through the EventHandler
        // callbacks.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setNeedRefresh]");
            }

            nativeSetNeedsRefresh(mDatastoreHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setNeedsRefresh] Uninitialized!");
            }
        }

    }

    /********************************
     * 获取DatastoreItem
     ********************************/
    public DatastoreItem getDatastoreItemById(String id) {
        if (mDatastoreHandle != 0) {
            // A null lookup result is logged and returned unchanged.
            DatastoreItem datastoreItem = nativeGetItemWithId(mDatastoreHandle, id);
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getDatastoreItemById] " + datastoreItem);
            }
            return datastoreItem;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDatastoreItemById] Uninitialized!");
        }
        return null;
    }

    /********************************
     * Create Update Task for DatastoreItem
     ********************************/
    public boolean createUpdateTaskForItem(String uuid) {
        // false covers both a missing handle and a false result from the native call.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
            	Logger.d(TAG, "[createUpdateTaskForItem] id = " + uuid);
            }
            return nativeCreateUpdateTaskForItem(mDatastoreHandle, uuid);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[createUpdateTaskForItem] Uninitialized!");
        }
        return false;
    }

    /********************************
     * Whether to verify the downloaded offline data
     * if true, verify md5 when download completed
     * else, do not verify md5
     ********************************/
    public boolean verifyingDownloadMd5Enabled(boolean verifyingDownloadMd5Enabled) {
        // Reports the current native setting; changing it goes through
        // setVerifyingDownloadMd5Enabled.
        if (mDatastoreHandle != 0) {
            return nativeVerifyingDownloadMd5Enabled(mDatastoreHandle);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[verifyingDownloadMd5Enabled] Uninitialized!");
        }
        return false;
    }

    public void setVerifyingDownloadMd5Enabled(boolean verifyingDownloadMd5Enabled) {
        if (mDatastoreHandle != 0) {
            nativeSetVerifyingDownloadMd5Enabled(mDatastoreHandle, verifyingDownloadMd5Enabled);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setVerifyingDownloadMd5Enabled] Uninitialized!");
            }
        }
    }

    /********************************
     * Get DataUpdateTask
     ********************************/
    public DataUpdateTask getDataUpdateTaskWithId(String uuid) {
        // Returns the native task for this UUID unchanged, including null.
        if (mDatastoreHandle != 0) {
            DataUpdateTask dataUpdateTask = nativeGetDataUpdateTaskWithId(mDatastoreHandle, uuid);
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getDataUpdateTaskWithId] id = " + uuid + ", task = " + dataUpdateTask);
            }
            return (dataUpdateTask);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDataUpdateTaskWithId] Uninitialized!");
        }

        return null;
    }

    /********************************
     * Cancel refreshing of datastore
     ********************************/
    public void cancelRefreshing() {
        // Returns nothing; the native store handles a cancel when no refresh is running.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[cancelRefreshing]");
            }
            nativeCancelRefreshing(mDatastoreHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cancelRefreshing] Uninitialized!");
            }
        }
    }

    /********************************
     * 下载暂停
     ********************************/
    public boolean pauseDataItem(String uuid) {
        // false means either no handle or a false native result; the two debug lines bracket the
        // native call.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
            	Logger.d(TAG, "[pauseDataItem] before id = " + uuid);
            }

            boolean ret = nativePauseDataItem(mDatastoreHandle, uuid);

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[pauseDataItem] after id = " + uuid + ", ret = " + ret);
            }

            return ret;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[pauseDataItem] Uninitialized!");
        }
        return false;
    }

    /********************************
     * 下载恢复
     ********************************/
    public boolean resumeDataItem(String uuid) {
        // Same pattern as pauseDataItem: false for a missing handle or a native refusal.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
            	Logger.d(TAG, "[resumeDataItem] before id = " + uuid);
            }
            boolean ret = nativeResumeDataItem(mDatastoreHandle, uuid);

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[resumeDataItem] after id = " + uuid + ", ret = " + ret);
            }

            return ret;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[resumeDataItem] Uninitialized!");
        }

        return false;
    }

    /********************************
     * 下载取消
     ********************************/
    public boolean cancelDataItem(String uuid) {
        // Same pattern as pauseDataItem: false for a missing handle or a native refusal.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
            	Logger.d(TAG, "[cancelDataIte] before id = " + uuid);
            }
            boolean ret = nativeCancelDataItem(mDatastoreHandle, uuid);

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[cancelDataItem] after id = " + uuid + ", ret = " + ret);
            }

            return ret;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cancelDataItem] Uninitialized!");
        }
        return false;
    }

    /********************************
     * 重新下载安装数据类别
     ********************************/
    public void retryDataItem(String uuid) {
        // Returns nothing, so a retry that does not start can be noticed only through EventHandler
        // callbacks.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
            	Logger.d(TAG, "[retryDataItem] id = " + uuid);
            }
            nativeRetryDataItem(mDatastoreHandle, uuid);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[retryDataItem] Uninitialized!");
            }
        }
    }

    /********************************
     * 删除离线离线数据类别
     ********************************/
    public void deleteDataItem(String id) {
        // Returns nothing; the removal is carried out natively for the given id.
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
            	Logger.d(TAG, "[deleteDataItem] id = " + id);
            }
            nativeDeleteDataItem(mDatastoreHandle, id);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[deleteDataItem] Uninitialized!");
            }
        }
    }

    /********************************
     * 根据关键字筛选
     ********************************/
    public DatastoreItem[] filterNodesWithKeyword(String keyword) {
        // Delegates the keyword search to the native store and returns its array directly.
        if (mDatastoreHandle != 0) {
            DatastoreItem[] datastoreItems = nativeFilterNodesWithKeyword(mDatastoreHandle, keyword);

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[filterNodesWithKeyword] items num is " + datastoreItems.length);
            }

            return datastoreItems;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[filterNodesWithKeyword] Uninitilized!");
        }

        return null;
    }

    /********************************
     * 根据filter筛选
     * 该接口需要实现Datastore.DatastoreNodeFilter接口
     ********************************/
    public DatastoreItem[] filterNodes(DatastoreNodeFilter filter) {
        // The filter's three methods are the only way the caller shapes which nodes come back.
        if (mDatastoreHandle != 0) {
            DatastoreItem[] datastoreItems = nativeFilterNodes(mDatastoreHandle, filter);

            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[filterNodes] items num is " + datastoreItems.length);
            }

            return datastoreItems;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[filterNodes] Uninitilized!");
        }

        return null;
    }

    public void release() {
        if (mDatastoreHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release]");
            }
            // The field is zeroed before the native destroy, so any later call on this instance
            // takes the uninitialized branch instead of passing a freed pointer; nothing sets the
            // handle again, so the instance cannot be reused.
            long tmpDatastoreHandle = mDatastoreHandle;
            mDatastoreHandle = 0;

            nativeDestory(tmpDatastoreHandle);
            // Drops every registration; the instance keeps an empty list afterwards.
            mEventHandlers.clear();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[destory] Uninitialized!");
            }
        }
    }

    /**
     * Every function below except nativeAlloc, the two lock functions and
     * nativeRetainLockDescriptions takes the handle from nativeAlloc as its first argument.
     */
    private native static long nativeAlloc(EventHandler eventHandler, String serverUrl, String localDataPath);

    private native static void nativeDestory(long datastoreHandle);

    private native static DatastoreItem nativeGetRoot(long datastoreHandle);

    private native static DatastoreItem nativeGetItemWithId(long datastoreHandle, String id);

    private native static int nativeGetCurrentServerVersion(long datastoreHandle);

    private native static String nativeGetServerUrl(long datastoreHandle);

    private native static int nativeGetDataTypesRequired(long datastoreHandle);

    private native static void nativeSetDataTypesRequired(long datastoreHandle, int dataTypesRequired);

    private native static void nativeSetServerVersion(long datastoreHandle, int currentServerVersion);

    private native static void nativeSaveLocalDataToJson(long datastoreHandle);

    private native static DataUpdateTask[] nativeGetDownloadTaskList(long datastoreHandle);

    private native static void nativeSetNeedsRefresh(long datastoreHandle);

    private native static String nativeGetLocalDataPath(long datastoreHandle);

    private native static boolean nativeVerifyingDownloadMd5Enabled(long datastoreHandle);

    private native static void nativeSetVerifyingDownloadMd5Enabled(long datastoreHandle, boolean verifyingDownloadMd5Enabled);

    private native static boolean nativePauseDataItem(long datastoreHandle, String uuid);

    private native static boolean nativeResumeDataItem(long datastoreHandle, String uuid);

    private native static DataUpdateTask nativeGetDataUpdateTaskWithId(long datastoreHandle, String uuid);

    private native static boolean nativeCreateUpdateTaskForItem(long datastoreHandle, String uuid);

    private native static void nativeCancelRefreshing(long datastoreHandle);

    private native static void nativeRetryDataItem(long datastoreHandle, String uuid);

    private native static boolean nativeCancelDataItem(long datastoreHandle, String uuid);

    private native static DatastoreItem[] nativeFilterNodesWithKeyword(long datastoreHandle, String keyword);

    private native static DatastoreItem[] nativeFilterNodes(long datastoreHandle, DatastoreNodeFilter filter);

    private native static void nativeLockForReadingOfflineData(String itemUUID);

    private native static void nativeUnlockForReadingOfflineData(String itemUUID);

    private native static void nativeDeleteDataItem(long datastoreHandle, String uuid);

    private native static String[] nativeRetainLockDescriptions();
}
