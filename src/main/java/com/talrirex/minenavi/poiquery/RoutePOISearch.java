/*
 * Runs a POI search along a planned route and pages the results into RoutePOIItem lists for one
 * OnRoutePOISearchListener. With a network connection searchRoutePOIAsyn hands the query, page
 * number and page size to a RouteAsyncTask. Otherwise it builds an OfflineEnroutePoiSearchRequest
 * and starts a native query. Native events reach mInnerListener, which forwards each one to every
 * listener in mOutListeners, including the ResEvent added by both constructors. ResEvent turns
 * those events into result lists or SearchErrorCode values. The native handle made at construction
 * must stay non-zero for cancel, the URL and preference methods, and offline queries to do
 * anything; release sets it back to zero.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.text.TextUtils;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.mapdal.BasePoiItem;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.RegionPoiItem;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;

public class RoutePOISearch {

    /**
     * Raw event callback: the first argument is an event type that ResEvent switches on, and the
     * second is an event payload whose type depends on that event.
     */
    public interface EnroutePoiSearchListener {
        void onEnroutePoiSearch(int enrouteSearchErrorCode, Object result);
    }
    private static final String TAG = "[RoutePOISearch]";
    private OnRoutePOISearchListener mOnRoutePOISearchListener;
    /**
     * Static, so every RoutePOISearch instance shares one page count; it stays 0 until a success
     * event computes it or setTotalPage sets it.
     */
    private static int mTotalPage;//总页数
    private OfflineEnroutePoiSearchRequest.Builder mBuilder;
    /**
     * Handed to nativeCreate; it fans each event out to the registered listeners in the order they
     * were added.
     */
    private EnroutePoiSearchListener mInnerListener = new EnroutePoiSearchListener() {
        @Override
        public void onEnroutePoiSearch(int enrouteSearchErrorCode, Object result) {
            for (EnroutePoiSearchListener listener : mOutListeners) {
                listener.onEnroutePoiSearch(enrouteSearchErrorCode, result);
            }
        }
    };
    /**
     * Native search object; 0 means none was created or it has been released, and most methods
     * check this before any native call.
     */
    protected long mHandle = 0;
    /**
     * Handle that mResult currently wraps; updateResult compares against it to avoid rebuilding
     * the same result.
     */
    private long mResultHandle = 0;
    private PoiSearchResult mResult = null;
    private ArrayList<EnroutePoiSearchListener> mOutListeners = new ArrayList<EnroutePoiSearchListener>();
    private OfflineEnroutePoiSearchRequest mOfflineEnrouteSearchRequest = null;
    private int mPageSize = 10;//默认为10
    private int mPageNum = 0;//默认为0
    private Context mContext;
    private RoutePOISearchQuery mQuery;
    private ResEvent resEvent;

    /**
     * Registers ResEvent before anything else can add a listener, so it is first in mOutListeners
     * and sees every event.
     */
    public RoutePOISearch(Context context) {
        mHandle = nativeCreate(this, mInnerListener);
        mContext = context;
        resEvent = new ResEvent();
        addListener(resEvent);
        // The SDK-wide data preference is copied only when it is 0 or 1; any other value leaves
        // the native default untouched.
        if (SDKInitializer.getDataPreference() == 0) {
            setDataPreference(0);
        } else if (SDKInitializer.getDataPreference() == 1) {
            setDataPreference(1);
        }
    }

    /**
     * Same as the other constructor, but the starting page number and page size come from the
     * query.
     */
    public RoutePOISearch(Context context, RoutePOISearchQuery query) {
        mHandle = nativeCreate(this, mInnerListener);
        mContext = context;
        mQuery = query;
        // These values drive both the online task and the slice that ResEvent cuts from an offline
        // result.
        mPageNum = query.pageNum;
        mPageSize = query.pageSize;
        resEvent = new ResEvent();
        addListener(resEvent);
        if (SDKInitializer.getDataPreference() == 0) {
            setDataPreference(0);
        } else if (SDKInitializer.getDataPreference() == 1) {
            setDataPreference(1);
        }
    }

    /**
     * Converts native events into listener calls: type 5 builds a page from mResult, type 4 maps
     * the error code, and types 1 to 3 are only logged.
     */
    public class ResEvent implements EnroutePoiSearchListener {
        private ResEvent() {
        }

        @Override
        public void onEnroutePoiSearch(int eventType, Object data) {
            // With no result listener set, events are dropped after logging, including failures.
            if (mOnRoutePOISearchListener == null) {
                Logger.e("listener is not initialized.");
                return;
            }
            switch (eventType) {
                case 5:
                    try {
                        ArrayList<RoutePOIItem> poiItemList = new ArrayList<RoutePOIItem>();
                        // The number of items in mResult, used both to count the pages and to
                        // bound the slice.
                        int totalPoiNum = mResult.getCurrentPoiNum();//搜索结果总数
                        if (totalPoiNum > 0) {
                            // Rounds up: 25 items with page size 10 give 25 / 10 + 1 = 3 pages,
                            // while 20 items give exactly 2.
                            if (totalPoiNum % mPageSize == 0) {
                                mTotalPage = totalPoiNum / mPageSize;
                            } else {
                                mTotalPage = totalPoiNum / mPageSize + 1;
                            }
                            // A page number at or past the last page yields an empty list, which
                            // is still delivered with code 0.
                            if (mPageNum < mTotalPage) {
                                //通过for循环生成poiItemList
                                int nextpageLastItem = (mPageNum + 1) * mPageSize;
                                int lastItem = totalPoiNum;
                                if (nextpageLastItem <= totalPoiNum) {
                                    lastItem = nextpageLastItem;
                                }
                                // Copies the slice [pageNum * pageSize, min((pageNum + 1) *
                                // pageSize, total)); with 25 items, size 10 and page 2 it reads
                                // indexes 20 to 24.
                                for (int i = mPageNum * mPageSize; i < lastItem; i++) {
                                    BasePoiItem basePoiItem = mResult.getPoiItemByIndex(i);
                                    // Items with no data or no position are skipped, so a page can
                                    // hold fewer than pageSize entries.
                                    if (basePoiItem != null && basePoiItem.position != null) {
                                        RoutePOIItem routePOIItem = new RoutePOIItem();
                                        // The id is always "0", and the duration is the whole
                                        // route's estimated time, not a per-POI value.
                                        routePOIItem.id = "0";
                                        routePOIItem.title = basePoiItem.name;
                                        routePOIItem.point = Tools.pointToLatLonPoint(basePoiItem.position);
                                        routePOIItem.distance = basePoiItem.distance;
                                        routePOIItem.duration = mQuery.routeBase.getEstimatedTime();
                                        poiItemList.add(routePOIItem);
                                    }
                                }
                            }
                            //不管结果是否为空，都要返回
                            RoutePOISearchResult routePOISearchResult = new RoutePOISearchResult(poiItemList, mQuery);
                            // 0 is SearchErrorCode.none.
                            mOnRoutePOISearchListener.onRoutePoiSearched(routePOISearchResult, 0);
                        }else {
                            //如果当前poi结果为空，查看是否有建议行政区划
                            RegionPoiItem regionPoiItem = mResult.getCurrentRegionPoiItem();
                            // When no POIs were found, a region with a non-empty name is returned
                            // as a single item with no distance set.
                            if (regionPoiItem!= null && !"".equals(regionPoiItem.completeName)){
                                RoutePOIItem routePOIItem = new RoutePOIItem();
                                routePOIItem.id = "0";
                                routePOIItem.title = regionPoiItem.completeName;
                                routePOIItem.point = Tools.pointToLatLonPoint(regionPoiItem.center);
                                routePOIItem.duration = mQuery.routeBase.getEstimatedTime();
                                poiItemList.add(routePOIItem);
                                RoutePOISearchResult routePOISearchResult = new RoutePOISearchResult(poiItemList, mQuery);
                                mOnRoutePOISearchListener.onRoutePoiSearched(routePOISearchResult, 0);
                            }else {
                                // 2 is SearchErrorCode.noResult, sent when there are no POIs and
                                // no region suggestion.
                                mOnRoutePOISearchListener.onRoutePoiSearched(null, 2);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnRoutePOISearchListener.onRoutePoiSearched(null, 2);
                    }
                    break;
                case 3:
                    Logger.i("query finished.");
                    break;
                case 2:
                    Logger.i("query canceled.");
                    break;
                case 1:
                    Logger.i("query started.");
                    break;
                case 4:
                    // The type-4 payload must be a PoiSearchErrorInfo, or this cast throws.
                    PoiSearchErrorInfo error = (PoiSearchErrorInfo) data;
                    Logger.i("query failed.");
                    Logger.i("error id is " + error.code);
                    Logger.i("error message is " + error.info);
                    // Maps native error codes to SearchErrorCode: 1 to genericError, 2 to
                    // illegalRequestData, 3 to missingArgument, 4 to rangeError, 5 to
                    // illegalArgument, 100 to routeDiffusionFailed, 200 to poiDetailFailed, 1000
                    // to noSupport, 1001 to notInMainThread, 1002 to isQuerying, 1003 to
                    // invalidAK, 1004 to invalidSearchUrl, 1005 to invalidFilter, 1006 to
                    // httpError, 1007 to noData, and 1008 to noResult.
                    switch (error.code) {
                        case 1:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 21);
                            break;
                        case 2:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 9);
                            break;
                        case 3:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 7);
                            break;
                        case 4:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 14);
                            break;
                        case 5:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 8);
                            break;
                        case 100:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 16);
                            break;
                        case 200:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 17);
                            break;
                        case 1000:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 15);
                            break;
                        case 1001:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 12);
                            break;
                        case 1002:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 10);
                            break;
                        case 1003:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 18);
                            break;
                        case 1004:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 19);
                            break;
                        case 1005:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 13);
                            break;
                        case 1006:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 11);
                            break;
                        case 1007:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 1);
                            break;
                        case 1008:
                            mOnRoutePOISearchListener.onRoutePoiSearched(null, 2);
                            break;
                        // Unlisted native codes produce no callback at all.
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Wraps a new native result handle and releases the previous wrapper first; passing the
     * current handle again does nothing.
     */
    private void updateResult(long handle) {
        if (handle != mResultHandle) {
            if (mResult != null) {
                mResult.release();
            }
            mResult = new PoiSearchResult(handle);
            mResultHandle = handle;
        }
    }

    /**
     * 添加数据状态监听
     */
    public void addListener(EnroutePoiSearchListener listener) {
        mOutListeners.add(listener);
    }

    /**
     * 取消查询
     */
    public void cancel() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[cancel]");
            }
            nativeCancel(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[cancel] handle is NULL");
            }
        }
    }

    /**
     * 回收资源
     */
    @Override
    public void finalize() throws Throwable {
        // Releasing first frees the native objects; release only logs if the handle is already 0.
        release();
        super.finalize();
    }

    /**
     * 获取数据偏好
     */
    public int getDataPreference() {
        // Returns 0 both for a real preference of 0 and when the handle has been released.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getDataPreference]");
            }
            return nativeGetDataPreference(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getDataPreference] handle is NULL");
            }
        }
        return 0;
    }

    /**
     * 获取查询结果
     */
    public PoiSearchResult getSearchResult() {
        return mResult;
    }


    /**
     * 获取请求URL
     */
    public String getUrl() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getUrl]");
            }
            return nativeGetUrl(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[getUrl] handle is NULL");
            }
        }
        return null;
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Moves forward optimistically and rolls back if that page would be past mTotalPage,
        // reporting noResult instead of searching.
        mPageNum++;
        if (mPageNum < mTotalPage) {
            searchRoutePOIAsyn();
        } else {
            mPageNum--;
            mOnRoutePOISearchListener.onRoutePoiSearched(null, 2);
        }
    }

    /**
     * 加载前一页数据
     */
    public void loadPreviousPage() {
        // Below page 0 the counter is restored and noResult is reported, so mPageNum never stays
        // negative.
        mPageNum--;
        if (mPageNum > -1) {
            searchRoutePOIAsyn();
        } else {
            mPageNum++;
            mOnRoutePOISearchListener.onRoutePoiSearched(null, 2);
        }
    }

    /**
     * 回收资源
     */
    public void release() {
        // Copies the handle and zeroes the field before the native release, so a second call,
        // including one from finalize, only logs.
        long handle = mHandle;
        if (handle != 0) {
            mHandle = 0;
            if (mResult != null) {
                mResult.release();
            }
            nativeRelease(handle);
            mResultHandle = 0;
            mResult = null;
            mOutListeners = null;
            mContext = null;
            mQuery = null;
            mOnRoutePOISearchListener = null;
            mBuilder = null;
            mOfflineEnrouteSearchRequest = null;
            resEvent = null;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] handle is NULL!");
            }
        }
    }
    /**
     * 删除数据状态监听
     */
    public void removeListener(EnroutePoiSearchListener listener) {
        mOutListeners.remove(listener);
    }

    /**
     * 开始查询
     */
    public void searchRoutePOIAsyn() {
        // Without a result listener no search starts, because neither path could report anything.
        if (mOnRoutePOISearchListener == null) {
            Logger.e(TAG, "[searchPOIAsyn] OnPoiSearchListener is null.");
            return;
        }
        // A query without a route is rejected with missingArgument (7).
        if (mQuery == null || mQuery.routeBase == null) {
            mOnRoutePOISearchListener.onRoutePoiSearched(null, 7);
            return;
        }
        // With a network connection the search runs in RouteAsyncTask and reports straight to the
        // result listener, not through the native events.
        if (Tools.isNetworkActive()) {
            RouteAsyncTask asyncTask = new RouteAsyncTask();
            asyncTask.setPageNum(mPageNum);
            asyncTask.setPageSize(mPageSize);
            asyncTask.setRoutePOISearchListener(mOnRoutePOISearchListener);
            asyncTask.execute(mQuery);
        } else {
            if (mHandle != 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(TAG, "[query]");
                }
                // Stops any running native query before a new request replaces
                // mOfflineEnrouteSearchRequest.
                cancel();
                mBuilder = new OfflineEnroutePoiSearchRequest.Builder();
                if (!TextUtils.isEmpty(mQuery.type)) {
                    StringBuilder sb = new StringBuilder();
                    // '|' separators in the type become ';', and the keyword is appended after
                    // another colon: type "A|B" with keyword "gas" gives "type:A;B:gas".
                    sb.append("type").append(":").append(mQuery.type.replaceAll("\\|", ";"));
                    if (!TextUtils.isEmpty(mQuery.keyword)) {
                        sb.append(":").append(mQuery.keyword);
                    }
                    mBuilder.setKeyword(sb.toString());
                } else if (!TextUtils.isEmpty(mQuery.keyword)) {
                    mBuilder.setKeyword(mQuery.keyword);
                }
                mBuilder.setRoute(mQuery.routeBase);
                mBuilder.setEnrouteSearchWidth(mQuery.range);
                mBuilder.setCarPosition(Tools.latLonPointToPoint(mQuery.location));
                // The offline search is capped at 100 POIs, which also caps how many pages
                // ResEvent can cut.
                mBuilder.setMaxPoiCount(100);
                mOfflineEnrouteSearchRequest = mBuilder.build();
                // Results from this call arrive later through mInnerListener, not as a return
                // value.
                nativeQuery(mHandle, mOfflineEnrouteSearchRequest.getHandle());
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(TAG, "[query] handle = NULL");
                }
            }
        }
    }

    /**
     * 设置数据偏好
     */
    public void setDataPreference(int dataPreference) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setDataPreference] dataPreference = " + dataPreference);
            }
            nativeSetDataPreference(mHandle, dataPreference);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setDataPreference] handle is NULL");
            }
        }
    }

    /**
     * 设置poi检索接口的回调函数
     */
    public void setPoiSearchListener(OnRoutePOISearchListener listener) {
        mOnRoutePOISearchListener = listener;
    }

    /**
     * 设置查询条件
     */
    public void setQuery(RoutePOISearchQuery query) {
        mQuery = query;
        // Resets paging to the new query's values; the query must not be null.
        mPageNum = query.pageNum;
        mPageSize = query.pageSize;
    }

    /**
     * 设置网络请求URL
     */
    public void setUrl(String url) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl] url = " + url);
            }
            nativeSetUrl(mHandle, url);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setUrl] handle is NULL");
            }
        }
    }

    /**
     * Sets the page count shared by all instances, which loadNextPage checks against.
     */
    public static void setTotalPage(int totalNum) {
        mTotalPage = totalNum;
    }

    private static native void nativeCancel(long handle);

    private static native long nativeCreate(RoutePOISearch object,
                                            RoutePOISearch.EnroutePoiSearchListener enrouteSearchListener);

    private static native int nativeGetDataPreference(long handle);

    private static native String nativeGetUrl(long handle);

    private static native void nativeQuery(long handle, long enrouteRequestHandle);

    private static native void nativeRelease(long handle);

    public static native void nativeSetDataPreference(long handle, int dataPreference);

    private static native void nativeSetUrl(long handle, String url);

    /**
     * 设置查询callback
     */
    public interface OnRoutePOISearchListener {
        /**
         * 路径规划poi搜索回调
         * @param result 查询成功时的结果
         * @param errorCode 查询失败时的错误码
         */
        void onRoutePoiSearched(RoutePOISearchResult result, int errorCode);
    }


}
