/*
 * Holds one node of the offline-data tree: public fields describe it, and an optional native
 * pointer links it to a native node for keyword matching and loading children. Nodes made by the
 * public constructor have no pointer, start as upToDate with an empty description, and get
 * children only through setSubnodes. Nodes made by the private constructor carry the pointer,
 * which finalize releases.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Arrays;

public class DatastoreItem {
    private static final String TAG = "[" + DatastoreItem.class.getSimpleName() + "]";

    /**
     * Values for the state field, matching the 0, 1 and 2 codes described on that field.
     */
    public class State {
        public final static int notDownloaded = 0;
        public final static int hasUpdate = 1;
        public final static int upToDate = 2;
    }

    /**
     * 下载安装UUID
     */
    public String id;

    /**
     * 名称
     */
    public String name;

    /**
     * 数据类别描述
     */
    public String description;

    /**
     * 数据本地存储state
     * <p>
     * 0：未下载
     * 1: 已下载，有新版本可下载
     * 2：最新版本
     */
    public int state;

    /**
     * 表示本地某个数据的实际占用存储空间
     */
    public int localDataSize;

    /**
     * 全量更新数据
     */
    public int fullUpdateDataSize;

    /**
     * 增量更新数据
     */
    public int incrementUpdateDataSize;

    /**
     * 是否有下属节点
     */
    public boolean hasSubnodes;

    /**
     * Native node pointer; 0 for items made by the public constructor.
     */
    private long mDatastoreItem = 0;
    /**
     * Child cache, filled lazily by getSubnodes or directly by setSubnodes; null means not loaded
     * yet.
     */
    private DatastoreItem[] mSubDatastoreItems;

    @Override
    public String toString() {
        // Prints only children that are already cached and never triggers a native load; shows
        // null when none are cached.
        return "DatastoreItem [mDatastoreItem=" + mDatastoreItem + ", name=" + name
                + ", id=" + id + ", state=" + state + ", localDataSize=" + localDataSize
                + ", fullUpdateDataSize=" + fullUpdateDataSize + ", incrementUpdateDataSize="
                + incrementUpdateDataSize + ", description=" + description
                + ", isHasSubnodes=" + hasSubnodes + ", mSubDatastoreItems="
                + Arrays.toString(mSubDatastoreItems) + "]";
    }


    public DatastoreItem(String name, String id) {
        this.name = name;
        this.id = id;
        this.state = State.upToDate;
        this.description = "";
    }

    @Override
    public void finalize() throws Throwable {
        // Zeroing the pointer after the destroy keeps a repeated finalize from freeing it twice.
        if (mDatastoreItem != 0) {
            nativeDestory(mDatastoreItem);
            mDatastoreItem = 0;
        }

        super.finalize();
    }

    private DatastoreItem(long mDatastoreItem, String name, String id, int state, int localDataSize, int fullUpdateDataSize,
                          int incrementUpdateDataSize, String description, boolean isHasSubnodes) {
        this.mDatastoreItem = mDatastoreItem;
        this.name = name;
        this.id = id;
        this.state = state;
        this.localDataSize = localDataSize;
        this.fullUpdateDataSize = fullUpdateDataSize;
        this.incrementUpdateDataSize = incrementUpdateDataSize;
        this.description = description;
        this.hasSubnodes = isHasSubnodes;
    }

    public boolean matchesWithKeyword(String keyword) {
        boolean result = false;
        // Items without a native pointer always return false.
        if (mDatastoreItem != 0) {
            result = nativeMatchesWithKeyword(mDatastoreItem, keyword);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[matchesWithKeyword] Uninitialized!");
            }
        }

        return result;
    }

    public DatastoreItem[] getSubnodes() {
        // A null native result is not cached, so the next call repeats the native lookup.
        if (mSubDatastoreItems == null) {
            mSubDatastoreItems = nativeGetSubnodes(mDatastoreItem);
        }

        return mSubDatastoreItems;
    }

    /**
     * Replaces the cache; passing null makes the next getSubnodes ask the native side again.
     */
    public void setSubnodes(DatastoreItem[] subnodes) {
        this.mSubDatastoreItems = subnodes;
    }

    private native static boolean nativeMatchesWithKeyword(long datastoreHandle, String keyword);

    private native static DatastoreItem[] nativeGetSubnodes(long datastoreHandle);

    private native static void nativeDestory(long datastoreHandle);
}
