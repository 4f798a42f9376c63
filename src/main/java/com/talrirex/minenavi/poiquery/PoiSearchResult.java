/*
 * Wraps a native POI search result, identified by a long handle, behind Java methods that each
 * forward to a static native call with that handle. Every public query first checks that the
 * handle is nonzero. When it is zero, the method skips native code, logs an error only under
 * MineNaviConfig.DEBUG, and returns a neutral default (0, null or false) or does nothing. release
 * and invalidateHandle both set the handle to 0, and after that every method takes the default
 * path. The request-creating methods wrap handles returned by the native side in new
 * PoiSearchRequest or EnroutePoiSearchRequest objects.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;
import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.RegionPoiItem;

import java.util.List;

/**
 * 搜索返回最终结果
 *
 * @ClassName PoiSearchResult
 */
class PoiSearchResult {
    private static final String TAG = "[PoiSearchResult]";
    /**
     * Native result handle, where 0 means none, released or invalidated. Every method uses it as
     * the guard before calling native code. It is not final, so release and invalidateHandle can
     * clear it.
     */
    private long mHandle;

    /**
     * The handle is stored as given, so an object built with 0 answers every query with its
     * default.
     */
    public PoiSearchResult(long handle) {
        mHandle = handle;
    }

    /**
     * Collects each item's native handle, in list order, into an array and passes it to the result
     * in one native call. The list is only touched when the result handle is nonzero. An empty
     * list sends an empty array, while a null list or null element throws NullPointerException at
     * size() or getHandle().
     */
    public void addUserClickedPoi(List<BasePoiItem> poiItems) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[addUserClickedPoi]");
            }
            long[] handles = new long[poiItems.size()];

            for(int i = 0; i < poiItems.size(); ++i) {
                handles[i] = poiItems.get(i).getHandle();
            }
            nativeAddUserClickedPoi(mHandle, handles);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[addUserClickedPoi] Handle is null");
        }

    }

    /**
     * Asks the native side to build a new enroute request from the given request and topic filter
     * code. It returns null both when the result handle is 0 and when the native call returns
     * handle 0, so callers cannot tell these cases apart. request must be non-null when the result
     * handle is nonzero, because its getHandle() is read.
     */
    public EnroutePoiSearchRequest createEnrouteRequestForTopicFilter(EnroutePoiSearchRequest request, String topicFilterCode) {
        EnroutePoiSearchRequest enrouteRequest = null;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[createEnrouteRequestForTopicFilter] = " + topicFilterCode);
            }

            long evRequestHandle = nativeCreateEnrouteRequestForTopicFilter(mHandle, request.getHandle(), topicFilterCode);
            if (evRequestHandle != 0) {
                enrouteRequest = new EnroutePoiSearchRequest(evRequestHandle);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[createEnrouteRequestForTopicFilter] Handle is null");
        }

        return enrouteRequest;
    }

    /**
     * Follows the same pattern as createEnrouteRequestForTopicFilter but wraps the returned handle
     * in a PoiSearchRequest. It returns null on a 0 result handle or a 0 native handle.
     */
    public PoiSearchRequest createRequestForTopicFilter(PoiSearchRequest requestFromResult, String topicFilterCode) {
        PoiSearchRequest request = null;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[createRequestForTopicFilter] = ");
            }

            long requestHandle = nativeCreateRequestForTopicFilter(mHandle, requestFromResult.getHandle(), topicFilterCode);
            if (requestHandle != 0) {
                request = new PoiSearchRequest(requestHandle);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[createRequestForTopicFilter] Handle is null");
        }

        return request;
    }

    /**
     * Only zeroes the Java-side handle through invalidateHandle. nativeRelease is reached only
     * through release, so finalization does not call it.
     */
    @Override
    public void finalize() {
        invalidateHandle();

        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * @return int
     * @Desc 获取最佳匹配数
     */
    public int getBestMatchCount() {
        if(mHandle != 0) {
            if ( MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getBestMatchCount] ");
            }
            return nativeGetBestMatchCount(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBestMatchCount] Handle is null");
            }
            return 0;
        }
    }

    /**
     * Returns the native array as it comes back, or null when the handle is 0.
     */
    public CityGroupItem[] getCityGroupItems() {
        CityGroupItem[] cityGroups;
        if (this.mHandle != 0L) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCityGroupItems]");
            }

            cityGroups = nativeCityGroupItems(this.mHandle);
            return cityGroups;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCityGroupItems] Handle is null");
            }

            cityGroups = null;
            return cityGroups;
        }
    }

    public int getCurrentPoiNum() {
        // The field is read once into a local that shadows it, and the rest of the method uses
        // that copy.
        long mHandle = this.mHandle;
        if (mHandle != 0) {
            // Item type 1 is the same code getPoiItemByIndex uses, so this returns the same count
            // as getItemNum(1) and differs only in its log text. The log calls it the number in
            // the current page, as opposed to getTotalPoiNumber.
            int itemTypePoiItem = 1;
            int number = nativeGetItemNum(mHandle, itemTypePoiItem);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCurrentPoiNum] poi num in current page is " + number);
            }

            return number;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCurrentPoiNum] mHandle is null");
            }

            return 0;
        }
    }

    public RegionPoiItem getCurrentRegionPoiItem() {
        long mHandle = this.mHandle;
        if (mHandle != 0L) {
            RegionPoiItem regionPoiItem = nativeGetCurrentRegion(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCurrentRegionPoiItem] get current regionPoiItem ");
            }

            return regionPoiItem;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCurrentRegionPoiItem] mHandle is null");
            }

            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * itemType and index go to native code with no range check in Java. The returned BaseItem is
     * whatever subtype the native side creates.
     */
    public BaseItem getItemByIndex(int itemType, int index) {
        if(mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getItemByIndex] itemType = " + itemType + "，index = " + index);
            }
            return nativeGetItemByIndex(mHandle, itemType, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getItemByIndex] mmHandle is null");
            }
            return null;
        }
    }

    public int getItemNum(int itemType) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getItemNum] itemType = " + itemType);
            }
            return nativeGetItemNum(mHandle, itemType);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getItemNum] mHandle is null");
            }
            return 0;
        }
    }

    public BasePoiItem getPoiItemByIndex(int index) {
        long mHandle = this.mHandle;
        if (mHandle != 0) {
            // Uses the fixed item type 1, as getCurrentPoiNum does. The cast to BasePoiItem lets a
            // null result through but throws ClassCastException if the native side returns another
            // BaseItem subtype.
            int itemTypePoiItem = 1;
            BasePoiItem poiItem = (BasePoiItem) nativeGetItemByIndex(mHandle, itemTypePoiItem, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiItemByIndex] index = " + index);
            }
            return poiItem;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiItemByIndex] mmHandle is null");
            }
            return null;
        }
    }

    /**
     * Returns 0 when the handle is 0, which is also the initial value of PoiServiceType.search. A
     * released result therefore reports the same service type as a search.
     */
    public int getPoiServiceType() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiServiceType]");
            }
            return nativeGetPoiServiceType(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiServiceType] Handle is null");
            }
            return 0;
        }
    }

    /**
     * Unlike most getters here, the success path writes no debug log.
     */
    public TopicFilterItem[] getTopicFilters() {
        if (mHandle != 0) {
            return nativeGetTopicFilters(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTopicFilters] Handle is null");
            }
            return null;
        }
    }

    public int getTotalPoiNumber() {
        long mHandle = this.mHandle;
        if (mHandle != 0) {
            int total = nativeGetTotalPoiNumber(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getTotalPoiNumber] the total poi num is " + total);
            }
            return total;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getTotalPoiNumber] Handle is null");
            }
            return 0;
        }
    }

    public String getValueWithKey(String key) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getValueWithKey] key = " + key);
            }
            return nativeGetValueWithKey(mHandle, key);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getValueWithKey] Handle is null");
            }
            return null;
        }
    }

    /**
     * Clears the handle without calling nativeRelease; finalize relies on this.
     */
    public void invalidateHandle() {
        mHandle = 0;
    }

    public boolean isCurrentDistrictChanged() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isCurrentDistrictChanged]");
            }
            return nativeIsCurrentDistrictChanged(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isCurrentDistrictChanged] mHandle is null");
            }
            return false;
        }
    }

    public boolean isNearby() {
        if (mHandle != 0) {
            return nativeIsNearby(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isNearby] Handle is null");
            }
            return false;
        }
    }

    public void release() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release]");
            }

            // The handle is copied and the field zeroed before nativeRelease runs. From then on
            // this object reports 0, so every later call, including a second release, only takes
            // the default path and logs an error.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[release] Handle is null");
            }
        }
    }

    /**
     * The value is passed through unchecked; PoiServiceType lists 0 and 1.
     */
    public void setPoiServiceType(int poiSearchServiceType) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setPoiServiceType] PoiServiceType = " + poiSearchServiceType);
            }
            nativeSetPoiServiceType(mHandle, poiSearchServiceType);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiServiceType] Handle is null");
            }
        }
    }

    /**
     * Its fields are static but not final, so code in the package or in subclasses can reassign
     * them at runtime.
     */
    static public class PoiServiceType {
        // 搜索
        protected static int search = 0;
        // 自动补齐
        protected static int suggestion = 1;
    }
    /**
     * 搜索错误码
     */
    static public class PoiSearchErrorCode {
        // 无错误
        protected final static int none = 0;
        // 通用错误
        protected final static int genericError = 1;

        protected final static int illegalRequestData = 2;
        // 缺少参数
        protected final static int missingArgument = 3;
        // 参数范围越界
        protected final static int rangeError = 4;

        protected final static int illegalArgument = 5;
        // 发起搜索的时候不支持的请求
        protected final static int noSupport = 1000;
        // 正在搜索中
        protected final static int isQuerying = 1002;
        // 非主线程调用
        protected final static int notInMainThread = 1001;
        // 无效的AK KEY
        protected final static int invalidAK = 1003;
        // 无效的搜索链接
        protected final static int invalidSearchUrl = 1004;
        // 设置无效Filter
        protected final static int invalidFilter = 1005;
        // HTTP错误
        protected final static int httpError = 1006;
        // 服务器未返回数据
        protected final static int noData = 1007;
        // 没有命中
        protected final static int noResult = 1008;
        // 解析结果出错
        protected final static int invalidResult = 1009;

        /**
         * Codes 100 and 200 sit apart from the 0 to 5 and 1000 to 1009 ranges above.
         */
        protected final static int routeDiffusionFailed = 100;

        protected final static int poiDetailFailed = 200;
    }

    /**
     * Every native entry point is static and takes the handle as an explicit first argument. The
     * Java guard on mHandle is therefore the only Java-side check before a call reaches native
     * code.
     */
    private native static void nativeAddUserClickedPoi(long mHandle, long[] poiHandles);

    private native static CityGroupItem[] nativeCityGroupItems(long mHandle);

    private native static long nativeCreateEnrouteRequestForTopicFilter(long mHandle, long requestHandle, String topicFilterXML);

    private native static long nativeCreateRequestForTopicFilter(long mHandle, long requestHandle, String topicFilterXML);

    private native static int nativeGetBestMatchCount(long mHandle);

    private native static RegionPoiItem nativeGetCurrentRegion(long mHandle);

    private native static BaseItem nativeGetItemByIndex(long mHandle, int itemType, int index);

    private native static int nativeGetItemNum(long mHandle, int itemType);

    private native static int nativeGetPoiServiceType(long mHandle);

    private native static TopicFilterItem[] nativeGetTopicFilters(long mHandle);

    private native static int nativeGetTotalPoiNumber(long mHandle);

    private native static String nativeGetValueWithKey(long mHandle, String key);

    private native static boolean nativeIsCurrentDistrictChanged(long mHandle);

    private native static boolean nativeIsNearby(long mHandle);

    private native static void nativeRelease(long mHandle);

    private native static void nativeSetPoiServiceType(long mHandle, int poiSearchServiceType);
}
