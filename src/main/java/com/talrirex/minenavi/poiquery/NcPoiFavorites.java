/*
 * Wraps a native POI favorites store behind one shared instance. The object keeps no state of its
 * own. Each method forwards to a static native call and returns the native result unchanged: add,
 * exists, remove and save pass the item's native handle from getHandle, and lookup passes an
 * index. With MineNaviConfig.DEBUG on, the item-based methods log the item before the call.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;

/**
 * 封装Poi收藏夹。
 */

public class NcPoiFavorites {

    private static final String TAG = "[NcPoiFavorites]";

    private static native boolean nativeAddItem(long handle);

    private static native NcPoiFavoriteItem nativeGetItemAtIndex(int index);

    private static native int nativeGetItemCount();

    private static native boolean nativeItemExists(long handle);

    private static native boolean nativeRemoveItem(long handle);

    private static native boolean nativeSaveItem(long handle);

    /**
     * 获取NcPoiFavorites实例。
     *
     * @return NcPoiFavorites实例
     */
    public static NcPoiFavorites getInstance() {
        // The JVM initialises SingletonHolder on first access, so the instance is created lazily
        // on the first getInstance call, and class initialisation makes that creation happen
        // exactly once.
        return SingletonHolder.instance;
    }

    /**
     * 向Poi收藏夹添加一条收藏项。
     *
     * @param item Poi收藏夹条目
     * @return 返回是否添加成功。
     */
    public boolean addItem(NcPoiFavoriteItem item) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[addItem] item is " + item);
        }
        // item must be non-null. The debug log copes with null through string concatenation, but
        // getHandle is then called on it here.
        boolean addWork = nativeAddItem(item.getHandle());
        return addWork;
    }

    /**
     * 获取指定收藏项。
     *
     * @param index 索引
     * @return Poi收藏夹条目
     */
    public NcPoiFavoriteItem getItemAtIndex(int index) {
        // The index goes to native code with no bounds check on this side. getItemCount gives the
        // number of entries.
        NcPoiFavoriteItem item = nativeGetItemAtIndex(index);
        return item;
    }

    /**
     * 获取Poi收藏夹条目的总数。
     *
     * @return Poi收藏夹条目的总数
     */
    public int getItemCount() {
        int itemCount = nativeGetItemCount();
        return itemCount;
    }

    /**
     * 查询收藏项是否存在。
     *
     * @param item Poi收藏夹条目
     * @return 返回查询结果
     */
    public boolean itemExists(NcPoiFavoriteItem item) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[itemExists] item is " + item);
        }
        boolean itemExists = nativeItemExists(item.getHandle());
        return itemExists;
    }

    /**
     * 删除收藏项操作。
     *
     * @param item Poi收藏夹条目
     * @return 返回删除操作结果
     */
    public boolean removeItem(NcPoiFavoriteItem item) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[removeItem] item is " + item);
        }
        boolean removeWork = nativeRemoveItem(item.getHandle());
        return removeWork;
    }

    /**
     * 存储或更新收藏项。
     *
     * @param item Poi收藏夹条目
     * @return 返回是否保存成功
     */
    public boolean saveItem(NcPoiFavoriteItem item) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[saveItem] item is " + item);
        }
        boolean saveItemWork = nativeSaveItem(item.getHandle());
        return saveItemWork;
    }

    /**
     * 单例的NcPoiFavorites
     */
    public static class SingletonHolder {
        public static final NcPoiFavorites instance = new NcPoiFavorites();

        private SingletonHolder() {
        }
    }
}
