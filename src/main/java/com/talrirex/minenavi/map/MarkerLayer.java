/*
 * Controls one native marker layer attached to a MineMap. The constructor allocates it from the
 * map's handle and an InternalListener, and the other methods forward icons, items, drawing flags,
 * colors, direction and zoom range to it. Marker items reach the native side only as handles, so
 * the layer keeps a handle-to-MarkerItem map. When the native side reports a click by handle, the
 * internal listener looks the item up and passes it to every registered Listener. Native calls run
 * under NativeEnv.SyncObject and only while mHandle is nonzero; otherwise getters return 0, false
 * or null and setters only log in debug builds.
 */
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MarkerLayer {
    /**
     * Integer codes used by setPreferredDirection and getPreferredDirection. getPreferredDirection
     * also returns 0, which is unknown, when the layer has no native object.
     */
    public class Direction {
        // 未知方向
        public static final int unknown = 0;

        // 上
        public static final int up = 1;

        // 下
        public static final int down = 2;

        // 左
        public static final int left = 3;

        // 右
        public static final int right = 4;
    }

    private static final String TAG = "[MarkerLayer]";

    /**
     * Handle of the native layer, returned by nativeAlloc. It is zero once release has run, and
     * every method checks it before touching the native side.
     */
    private long mHandle = 0;

    // 标记层中的点标注的集合。
    private HashMap<Long, MarkerItem> mItemsContainer;

    // 标记层的监听器集合
    private ArrayList<Listener> mListeners;

    // 内部监听对象
    private InternalListener mInternalListener;

    /**
     * Public callback for users of the layer. It receives the MarkerItem object, which the layer
     * resolves from the handle the native side reports.
     */
    public interface Listener {
        public void onMarkerClicked(MarkerItem markerItem);
    }

    /**
     * Handed to nativeAlloc. Its onMarkerClicked takes the clicked item's native handle, and the
     * constructor's implementation turns that handle into Listener calls.
     */
    public interface InternalListener {
        public void onMarkerClicked(long handle);
    }

    /**
     * The map and the listener list are created before nativeAlloc because the internal listener
     * handed to it reads both. Listeners are called in the order they were added, and no listener
     * hears about a handle that was never registered with this layer.
     */
    public MarkerLayer(MineMap mineMap) {
        mItemsContainer = new HashMap<Long, MarkerItem>();
        mListeners = new ArrayList<Listener>();

        mInternalListener = new InternalListener() {
            @Override
            public void onMarkerClicked(long handle) {
                // Items registered through setMarkerItems or addMarkerItem are in this map. A
                // click on any other handle only logs.
                MarkerItem markerItem = mItemsContainer.get(handle);
                if (null != markerItem) {
                    for (Listener listener : mListeners) {
                        listener.onMarkerClicked(markerItem);
                    }
                }
                else {
                    if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[onMarkerClicked] marker item not found!");
                    }
                }
            }
        };

        // The map's handle ties the native layer to that map. If nativeAlloc gives back 0, every
        // later call on this layer takes the zero-handle path.
        mHandle = nativeAlloc(mineMap.getMineMapHandle(), mInternalListener);
    }

    /**
     * Replaces the whole map. Clearing it first means items added earlier through addMarkerItem
     * are dropped too. If two items share a handle, the later one in the list wins because
     * HashMap.put overwrites. A null list just leaves the map empty.
     */
    private void buildItemHash(List<MarkerItem> items) {
        mItemsContainer.clear();
        if (null != items) {
            Iterator<MarkerItem> iter = items.iterator();
            while (iter.hasNext()) {
                MarkerItem item = iter.next();
                mItemsContainer.put(item.getHandle(), item);
            }
        }
    }

    /**
     * *给标记层注册一个图标并赋予一个name。
     * *@param name - 图标的名字。
     * *@param bitmap - 图标位图。
     */
    public void addIconWithBitmap(String name, Bitmap bitmap) {
        // The Java side checks neither the name nor the bitmap; both go straight to the native
        // layer, and registering a name again is passed through unchanged.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[addIconWithBitmap] -> iconName = " + name +
                         ", bitmap = " + bitmap.toString());
            }
            synchronized (NativeEnv.SyncObject) {
                nativeAddIconWithBitmap(mHandle, name, bitmap);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[addIconWithBitmap] -> Native Object is NULL!");
            }
        }
    }

    /**
     * *给标记层注册一个文件图标并赋予一个name。
     * *@param name - 图标的名字。
     * *@param filePath - 图标文件的路径。
     */
    public void addIconWithFile(String name, String filePath) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[addIconWithFile] -> iconName = " + name +
                         ", iconFilePath = " + filePath);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeAddIconWithFile(mHandle, name, filePath);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[addIconWithFile] -> Native Object is NULL!");
            }
        }
    }

    /**
     * *添加标记层的监听器。
     * *@param listener -监听器对象。
     */
    public void addListener(Listener listener) {
        // Listeners are not de-duplicated, so a listener added twice receives each click twice.
        if (null != mListeners) {
            mListeners.add(listener);
        }
    }

    /**
     * 添加标记层中的点标注。
     * @param item 被添加的点标注。
     */
    public void addMarkerItem(MarkerItem item) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[addMarkerItem] -> item = " + (null != item ? item.getHandle() : 0));
            }
            // A null item is ignored apart from the debug log, which shows 0 for it.
            if (null != item) {
                synchronized (NativeEnv.SyncObject) {
                    // Only the handle reaches the native layer. The item is also kept in
                    // mItemsContainer for click lookup.
                    nativeAddMarkerItem(mHandle, item.getHandle());
                    // Because entries are keyed by handle, adding the same item again just
                    // overwrites its entry.
                    mItemsContainer.put(item.getHandle(), item);
                }
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[addMarkerItem] -> Native Object is NULL!");
            }
        }
    }

    /**
     * *决定这些标记层图标在绘制的时候是否需要考虑与其它图层元素或图标之间的冲突。
     * *@param enable - 是否需要考虑与其它图层元素或图标之间的冲突。
     */
    public void enableCollision(boolean enable) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[enableCollision] -> enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableCollision(mHandle, enable);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableCollision] -> Native Object is NULL!");
            }
        }
    }

    /**
     * *决定这些标记层图标在绘制的时候是否需要随地图旋转而保持固定方向。
     * @param enable - 图标方向是否随地图旋转。
     */
    public void enableIconRotatingWithMap(boolean enable) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[enableIconRotatingWithMap] -> enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableIconRotatingWithMap(mHandle, enable);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableIconRotatingWithMap] -> Native Object is NULL!");
            }
        }
    }

    /**
     * Frees the native layer if the object is collected without an explicit release. A layer that
     * was already released only logs.
     */
    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * 获取优选方向。
     * @return 返回优选方向。 定值详见： Direction
     */
    public int getPreferredDirection() {
        // 0 is also Direction.unknown, so a released layer and an unknown direction look the same
        // to the caller.
        int direction = 0;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                direction = nativeGetPreferredDirection(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getPreferredDirection] -> direction = " + direction);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPreferredDirection] -> Native Object is NULL!");
            }
        }
        return direction;
    }

    /**
     * 获取文字颜色
     * @return 文字颜色，由ARGB组成的4字节。高字节为Alpha值，其余3字节值和标准的红绿蓝颜色字节值相同
     */
    public int getTextColor() {
        // Returns 0 when there is no native layer. As ARGB, 0 is black with alpha 0, fully
        // transparent.
        int textColor = 0;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                textColor = nativeGetTextColor(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getTextColor] -> textColor = " + textColor);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTextColor] -> Native Object is NULL!");
            }
        }
        return textColor;
    }

    /**
     * 获取文字边框颜色
     * @return 文字边框颜色，由ARGB组成的4字节。高字节为Alpha值，其余3字节值和标准的红绿蓝颜色字节值相同
     */
    public int getTextOutColor() {
        int textOutColor = 0;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                textOutColor = nativeGetTextOutColor(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getTextOutColor] -> textOutColor = " + textOutColor);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTextOutColor] -> Native Object is NULL!");
            }
        }
        return textOutColor;
    }

    /**
     * 获取层的缩放等级范围。
     * @return 返回层的缩放等级范围。
     */
    public Vector2DF getZoomLevelRange() {
        // Stays null when there is no native layer, so callers must check for null before reading
        // x and y.
        Vector2DF range = null;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                range = nativeGetZoomLevelRange(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[getZoomLevelRange] -> range.x = " + range.getX() +
                         ", range.y = " + range.getY());
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getZoomLevelRange] -> Native Object is NULL!");
            }
        }
        return range;
    }

    /**
     * 这些标记层图标在绘制的时候是否需要考虑与其它图层元素或图标之间的冲突。
     * @return 是否需要考虑与其它图层元素或图标之间的冲突。
     */
    public boolean isCollision() {
        // false is returned both when collision handling is off and when the layer has been
        // released.
        boolean isCollision = false;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                isCollision = nativeIsCollision(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[isCollision] -> isCollision = " + isCollision);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isCollision] -> Native Object is NULL!");
            }
        }
        return isCollision;
    }

    /**
     * 这些标记层图标在绘制的时候是否需要随地图旋转而保持固定方向。
     * @return 图标是否随地图旋转。
     */
    public boolean isIconRotatingWithMap() {
        boolean isRotating = false;
        if (0 != mHandle) {
            synchronized (NativeEnv.SyncObject) {
                isRotating = nativeIsIconRotatingWithMap(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[isIconRotatingWithMap] -> isIconRotatingWithMap = " + isRotating);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isIconRotatingWithMap] -> Native Object is NULL!");
            }
        }
        return isRotating;
    }

    /**
     * The order matters. The handle is cleared first, then the native layer is freed, then the
     * Java references are dropped. After this, addListener and removeListener find mListeners
     * null and do nothing.
     */
    public void release() {
        if (0 != mHandle) {
            long handle = mHandle;
            mHandle = 0;
            synchronized (NativeEnv.SyncObject) {
                nativeRelease(handle);
            }
            mListeners = null;
            mItemsContainer = null;
            mInternalListener = null;
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[release] handle is NULL!");
            }
        }
    }

    /**
     * * 删除标记层的监听器。
     * * @param listener -监听器对象。
     */
    public void removeListener(Listener listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        if (null != mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * 设置标记层的数据
     * @param items 点集合。
     */
    public void setMarkerItems(List<MarkerItem> items) {
        // Replaces the layer's whole item set rather than appending to it. For example, with items
        // whose handles are 100 and 200, the native side gets the array {100, 200} and the map
        // becomes {100: first item, 200: second item}.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setMarkerItems]");
            }
            // For a null list, the native layer gets null and mItemsContainer is emptied.
            if (null != items) {
                // The map is rebuilt before the native call, so lookups for the new items already
                // work once the native side holds them.
                buildItemHash(items);
                // Handles are copied in list order. An item that was already released contributes
                // 0.
                long handles[] = new long[items.size()];
                for (int i = 0; i < items.size(); ++i) {
                    handles[i] = items.get(i).getHandle();
                }
                synchronized (NativeEnv.SyncObject) {
                    nativeSetMarkerItems(mHandle, handles);
                }
            }
            else {
                buildItemHash(null);
                synchronized (NativeEnv.SyncObject) {
                    nativeSetMarkerItems(mHandle, null);
                }
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setMarkerItems] -> Native Object is NULL!");
            }
        }
    }

    /**
     * * 设置图标的首选方向(图标的锚点)。
     * * @param direction - 图标的首选方向。 定值详见：Direction
     *
     */
    public void setPreferredDirection(int direction) {
        // Expects one of the Direction codes. The value is passed through without a range check.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setPreferredDirection] -> direction = " + direction);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetPreferredDirection(mHandle, direction);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPreferredDirection] -> Native Object is NULL!");
            }
        }
    }

    /**
     * * 设置文字颜色。
     * * @param textColor - 文字颜色，由ARGB组成的4字节。
     * * 高字节为Alpha值，其余3字节值和标准的红绿蓝颜色字节值相同。
     */
    public void setTextColor(int textColor) {
        // For example, opaque red is Color.argb(255, 255, 0, 0), which is 0xFFFF0000 and logs as
        // -65536.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setTextColor] -> textColor = " + textColor);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetTextColor(mHandle, textColor);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTextColor] -> Native Object is NULL!");
            }
        }
    }

    /**
     * * 设置文字边框颜色。
     * * @param textOutColor - 文字边框颜色，由ARGB组成的4字节。
     * * 高字节为Alpha值，其余3字节值和标准的红绿蓝颜色字节值相同。
     */
    public void setTextOutColor(int textOutColor) {
        // Uses the same ARGB layout as setTextColor, and no range check is made.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setTextOutColor] -> textOutlineColor = " + textOutColor);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetTextOutColor(mHandle, textOutColor);
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTextOutColor] -> Native Object is NULL!");
            }
        }
    }

    /**
     * * 为标记层设置一个可以显示的地图缩放等级范围。
     * * @param range 层的缩放等级范围。
     *
     */
    public void setZoomLevelRange(Vector2DF range) {
        // The Vector2DF is split into its x and y floats for the native call, so range must not be
        // null.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setZoomLevelRange] -> range.x = " + range.getX() +
                         ", range.y = " + range.getY());
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetZoomLevelRange(mHandle, range.getX(), range.getY());
            }
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setZoomLevelRange] -> Native Object is NULL!");
            }
        }
    }

    // NativeAPIs
    private native static void nativeAddIconWithBitmap(long handle, String iconName, Bitmap bitmap);
    private native static void nativeAddIconWithFile(long handle, String name, String filePath);
    private native static void nativeAddMarkerItem(long handle, long item);
    private native static long nativeAlloc(long handle_map, InternalListener listener);
    private native static void nativeEnableCollision(long handle, boolean enable);
    private native static void nativeEnableIconRotatingWithMap(long handle, boolean enable);
    private native static int nativeGetPreferredDirection(long handle);
    private native static int nativeGetTextColor(long handle);
    private native static int nativeGetTextOutColor(long handle);
    private native static Vector2DF nativeGetZoomLevelRange(long handle);
    private native static boolean nativeIsCollision(long handle);
    private native static boolean nativeIsIconRotatingWithMap(long handle);
    private native static void nativeRelease(long handle);
    /**
     * Takes the handle array built by setMarkerItems, or null to clear the layer's items.
     */
    private native static void nativeSetMarkerItems(long handle, long[] items);
    private native static void nativeSetPreferredDirection(long handle, int direction);
    private native static void nativeSetTextColor(long handle, int textColor);
    private native static void nativeSetTextOutColor(long handle, int textOutColor);
    private native static void nativeSetZoomLevelRange(long handle, float x, float y);
}
