/*
 * Wraps a native POI search-result layer created on a MineMap. Caller PoiItems are converted to
 * native-backed BasePoiItems, and arrays of their handles are passed to the native side; mItemMap
 * remembers which BasePoiItem belongs to which PoiItem. Native click callbacks arrive through
 * mInnerListener with a BasePoiItem, and the map is used to translate them back into the caller's
 * PoiItem for each registered PoiClickedListener. Native calls and mItemMap updates made by the
 * handle-checking methods run under NativeEnv.SyncObject. Once release zeroes mHandle, those
 * methods only log and return.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PoiSearchResultLayer {

    private final static String TAG = "[PoiSearchResultLayer]";
    /**
     * Listeners are notified in the order they were added. Adding the same listener twice makes it
     * fire twice, and removal drops only the first occurrence.
     */
    private ArrayList<PoiClickedListener> mOutListeners = new ArrayList<>();
    /**
     * A value of 0 means no native layer, either because creation returned 0 or because release
     * has run.
     */
    private long mHandle = 0;
    /**
     * Maps each caller PoiItem to the BasePoiItem whose handle was given to the native layer.
     * Inserts rely on the key's own equals and hashCode, while removePoiItem and
     * setSelectedPoiItem find entries by scanning with weakEquals.
     */
    private Map<PoiItem, BasePoiItem> mItemMap = new HashMap<>();
    /**
     * Translates a native click back to the caller's item. For each outer listener it scans
     * mItemMap for the entry whose BasePoiItem handle matches the clicked one, reports that
     * entry's key and stops at the first match. A click with no matching entry notifies nobody.
     * The cost is listeners times entries.
     */
    private InnerPoiClickedListener mInnerListener = new InnerPoiClickedListener() {
        @Override
        public void onPoiClicked(BasePoiItem item) {
            for (PoiClickedListener itemListener : mOutListeners) {
                for (Map.Entry<PoiItem, BasePoiItem> entry : mItemMap.entrySet()) {
                    if (entry.getValue().getHandle() == item.getHandle()) {
                        itemListener.onPoiClicked(entry.getKey());
                        break;
                    }
                }
            }
        }
    };
    


    public PoiSearchResultLayer(MineMap map) {
        // The inner listener is handed to the native layer here, so clicks can only be delivered
        // through it.
        mHandle = nativeCreate(map.getMineMapHandle(), mInnerListener);
    }

    public void addPoiClickListener(PoiClickedListener listener) {
        mOutListeners.add(listener);
    }

    /**
     * Clear all poi items, set the map to the state it normally is in before the search poi
     */
    public void clearAllPois() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(TAG, "[clearAllPoisOnPoiSearchResultLayer]");
            synchronized (NativeEnv.SyncObject) {
                // A null handle array asks the native layer to drop all items, and the map is
                // emptied under the same lock so both sides stay in step.
                nativeSetPoiItems(mHandle, null);
                mItemMap.clear();
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[clearAllPois] PoiSearchResultLayer Handle is null");
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();

        // This goes through release, so a layer already released explicitly is not released a
        // second time.
        if (mHandle != 0) {
            release();
        }
    }

    /**
     * Destroy the instance of a PoiSearchResultLayer.
     */
    public void release() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(TAG, "[cleanup]");
            synchronized (NativeEnv.SyncObject) {
                // The handle is copied and zeroed before the native release, so any later call
                // sees 0 and returns instead of freeing the same native object twice.
                long oldHandle = mHandle;
                mHandle = 0;
                nativeRelease(oldHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[cleanup] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Remove the specific listener
     * @param listener the listener to remove
     */
    public void removePoiClickListener(PoiClickedListener listener) {
        mOutListeners.remove(listener);
    }

    /**
     * Remove a PoiItem from the map.
     * @param item the poi item to remove.
     */
    public void removePoiItem(PoiItem item) {
        if (mHandle != 0) {
            // Only the first entry that weakEquals the argument is handled. Returning right after
            // mItemMap.remove means the loop never advances past the removed entry, so iterating
            // and removing in the same loop does not fail. If that entry's handle is 0, it stays
            // in the map.
            for (Map.Entry<PoiItem, BasePoiItem> entry : mItemMap.entrySet()) {
                if (item.weakEquals(entry.getKey())) {
                    long tempHandle = entry.getValue().getHandle();
                    if (tempHandle != 0) {
                        if (MineNaviConfig.DEBUG) Logger.i(TAG, "[removePoiItem] poiItemHandle = " + tempHandle);
                        synchronized (NativeEnv.SyncObject) {
                            nativeRemovePoiItem(mHandle, tempHandle);
                            mItemMap.remove(entry.getKey());
                        }
                    } else {
                        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[removePoiItem] PoiItem Handle is null");
                    }
                    return;
                }
            }

        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[removePoiItem] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Set the most popular N POIs to display large icons
     * @param topN N
     */
    public void setBigIconTopN(int topN) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(TAG, "[setBigIconTopN]");
            synchronized (NativeEnv.SyncObject) {
                nativeSetBigIconTopN(mHandle, topN);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setBigIconTopN] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Set the PoiItems
     * @param array the items array
     */
    public void setPoiItems(ArrayList<PoiItem> array) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(TAG, "[setPoiItems]");
            ArrayList<BasePoiItem> items = new ArrayList<>();
            Map<PoiItem, BasePoiItem> newItems = new HashMap<>();
            // Items without a location are skipped. The navigation point falls back to the display
            // location when naviLocation is null.
            for (PoiItem tempItem : array) {
                if (tempItem.location != null) {
                    BasePoiItem baseItem = new BasePoiItem(tempItem.title,
                            Tools.latLonPointToPoint(tempItem.location),
                            Tools.latLonPointToPoint(tempItem.naviLocation == null
                                    ? tempItem.location
                                    : tempItem.naviLocation));
                    // items and newItems get the same BasePoiItems in the same order, so index i
                    // of the handle array below matches items.get(i).
                    items.add(baseItem);
                    // Entries are collected here and replace mItemMap only once the layer
                    // receives the new items.
                    newItems.put(tempItem, baseItem);
                }
            }

            // If the input is empty or no item has a location, nothing is sent and the previous
            // items and mapping stay in place; use clearAllPois to empty the layer.
            if (items.size() > 0) {
                // If any handle is 0, the method returns before any native call, leaving both the
                // layer and mItemMap as they were. For example, with three items where the second
                // has handle 0, none of the three is sent.
                long[] tempHandle = new long[items.size()];
                for (int i = 0; i < items.size(); ++i) {
                    if (items.get(i).getHandle() != 0) {
                        tempHandle[i] = items.get(i).getHandle();
                    } else {
                        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setPoiItems] PoiItem Handle is null");
                        return;
                    }
                }
                synchronized (NativeEnv.SyncObject) {
                    nativeSetPoiItems(mHandle, tempHandle);
                    // The old mapping is replaced only after the native layer has accepted the new
                    // handles, so clicks can be resolved against the current set.
                    mItemMap.clear();
                    mItemMap.putAll(newItems);
                }
            }

        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setPoiItems] PoiSearchResultLayer Handle is null");
        }

    }
    /**
     * Set selected POIItem
     * @param selectedPOIItem the selected POIItem
     */
    public void setSelectedPoiItem(PoiItem selectedPOIItem) {
        if (mHandle != 0) {
            // Only the first weakEquals match is selected. An item not in the map, or one with a 0
            // handle, leaves the current selection unchanged.
            for (Map.Entry<PoiItem, BasePoiItem> entry : mItemMap.entrySet()) {
                if (selectedPOIItem.weakEquals(entry.getKey())) {
                    long tempHandle = entry.getValue().getHandle();
                    if (tempHandle != 0) {
                        if (MineNaviConfig.DEBUG) Logger.i(TAG, "[setSelectedPoiItem] poiItemHandle = " + tempHandle);
                        synchronized (NativeEnv.SyncObject) {
                            nativeSetSelectedPoiItem(mHandle, tempHandle);
                        }
                    } else {
                        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSelectedPoiItem] PoiItem Handle is null");
                    }
                    return;
                }
            }

        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSelectedPoiItem] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Add a single PoiItem to the map
     * @param item the item to add
     * @param isWithSmallIcon whether the item is shown with a small icon
     */
    public void setSinglePoiItem(PoiItem item, boolean isWithSmallIcon) {
        if (mHandle != 0) {
            if (item.location != null) {
                BasePoiItem baseItem = new BasePoiItem(item.title,
                        Tools.latLonPointToPoint(item.location),
                        Tools.latLonPointToPoint(item.naviLocation == null
                                ? item.location
                                : item.naviLocation));
                // The item is added alongside any existing entries rather than replacing them, and
                // this happens before the handle check.
                mItemMap.put(item, baseItem);
                long tempHandle = baseItem.getHandle();
                if (tempHandle != 0) {
                    if (MineNaviConfig.DEBUG) Logger.i(TAG, "[setSinglePoiItem] poiItemHandle = " + tempHandle + ", isWithSmallIcon = " +  isWithSmallIcon);
                    synchronized (NativeEnv.SyncObject) {
                        nativeSetSinglePoiItem(mHandle, tempHandle, isWithSmallIcon);
                    }
                } else {
                    if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSinglePoiItem] PoiItem Handle is null");
                }
            }

        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSinglePoiItem] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Set the zoom level range that displays the number of poi names
     * @param range the level range,units:layers
     */
    public void setTextDisplayLevelRange(Range range) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(TAG, "[setTextDisplayLevelRange]");
            synchronized (NativeEnv.SyncObject) {
                // The range's lower and upper bounds become the minimum and maximum level passed
                // to the native layer.
                nativeSetTextDisplayLevelRange(mHandle, range.lower, range.upper);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setTextDisplayLevelRange] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Sync the given PoiItems with the layer
     * @param array the items array
     */
    public void syncPoiItems(ArrayList<PoiItem> array) {
        if (mHandle != 0) {
            ArrayList<BasePoiItem> items = new ArrayList<>();
            for (PoiItem tempItem : array) {
                if (tempItem.location != null) {
                    BasePoiItem baseItem = new BasePoiItem(tempItem.title,
                            Tools.latLonPointToPoint(tempItem.location),
                            Tools.latLonPointToPoint(tempItem.naviLocation == null
                                    ? tempItem.location
                                    : tempItem.naviLocation));
                    items.add(baseItem);
                    // Unlike setPoiItems, entries are merged into mItemMap while the loop runs and
                    // earlier entries are kept. Entries added here stay in the map even if the
                    // handle check below returns early.
                    mItemMap.put(tempItem, baseItem);
                }
            }
            if (items.size() > 0) {
                long[] tempHandle = new long[items.size()];
                for (int i = 0; i < items.size(); ++i) {
                    if (items.get(i).getHandle() != 0) {
                        tempHandle[i] = items.get(i).getHandle();
                    } else {
                        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[syncPoiItems] PoiItem Handle is null");
                        return;
                    }
                }
                if (MineNaviConfig.DEBUG) Logger.i(TAG, "[syncPoiItems]");
                synchronized (NativeEnv.SyncObject) {
                    // The handle array holds only the items from this call, in input order,
                    // skipping those without a location.
                    nativeSyncPoiItems(mHandle, tempHandle);
                }
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[syncPoiItems] PoiSearchResultLayer Handle is null");
        }
    }

    /**
     * Cancel the poi selection state
     */
    public void unselectPoiItem() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) Logger.i(TAG, "[unselectPoiItem]");
            synchronized (NativeEnv.SyncObject) {
                nativeUnselectPoiItem(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[unselectPoiItem] PoiSearchResultLayer Handle is null");
        }
    }

    private static native void nativeRemovePoiItem(long handle, long poiItemHandle);
    private static native void nativeSetTextDisplayLevelRange(long handle, float minLevel, float maxLevel);
    private static native void nativeSetSelectedPoiItem(long handle, long selectedPoiItemHandle);
    private static native void nativeSyncPoiItems(long handle, long[] poiItemArray);
    private static native void nativeUnselectPoiItem(long handle);
    private static native void nativeSetPoiItems(long handle, long[] poiItemArray);
    private static native void nativeSetBigIconTopN(long handle, int topN);
    private static native void nativeSetSinglePoiItem(long handle, long poiItemHandle, boolean isWithSmallIcon);
    private static native long nativeCreate(long pMap, InnerPoiClickedListener listener);
    private static native void nativeRelease(long handle);

    /**
     * Receives the caller's own PoiItem, as resolved by the inner listener.
     */
    public interface PoiClickedListener{
         void onPoiClicked(PoiItem item);
    }
    /**
     * Implemented by mInnerListener and passed to nativeCreate, which reports clicks with the
     * layer-side BasePoiItem.
     */
    public  interface InnerPoiClickedListener {
        void onPoiClicked(BasePoiItem item);
    }
}
