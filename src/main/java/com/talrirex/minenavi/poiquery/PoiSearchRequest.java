/*
 * Wraps a native POI search request that lives outside the JVM and is reached only through the
 * long handle held in mHandle. The no-argument constructor asks the native layer to create the
 * object, and the long constructor adopts an existing handle instead. Every public accessor except
 * getHandle first checks that the handle is nonzero and then forwards to a static native method,
 * passing the handle with the argument. With a zero handle, setters do nothing, getters return a
 * fixed default, and the failure is logged only when DEBUG is on. The nested Builder creates one
 * request up front, forwards each chained call to it, and hands back that same instance.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

class PoiSearchRequest {
    private static final String TAG = "[PoiSearchRequest]";
    /**
     * Zero means no native object is attached. Every accessor except getHandle compares against
     * zero before calling native code, so a request whose handle is 0 stays safe to call but
     * ignores writes and reports defaults.
     */
    private long mHandle = 0l;
    private PoiSearchResult mPoiSearchResult = null;

    /**
     * Returns the handle for a newly created native request, which the no-argument constructor
     * stores in mHandle. The setters and getters below all take that handle as their first
     * argument.
     */
    private native static long nativeCreate();

    private native static int nativeGetAdminCode(long handle);

    private native static int nativeGetChildLevel(long handle);

    /**
     * Declared as Object rather than Point, so getCenter has to cast the result itself.
     */
    private native static Object nativeGetCenter(long handle);

    private native static String nativeGetCity(long handle);

    private native static String nativeGetKeyword(long handle);

    private native static int nativeGetMaxResultNum(long handle);

    private native static int nativeGetPageSize(long handle);

    private native static int nativeGetPoiServiceType(long handle);

    private native static int nativeGetRange(long handle);

    private native static boolean nativeIsNearby(long handle);

    private native static boolean nativeIsSearchInCurrentRegionEnforced(long handle);

    private native static boolean nativeIsSortingByDistanceEnforced(long handle);

    private native static void nativeSetAdminCode(long handle, int code);

    /**
     * Receives a rectangle as four separate ints. setArea passes them in the order left, top,
     * right, bottom, and any change to that order must be made on both sides.
     */
    private native static void nativeSetArea(long handle, int left, int top, int right, int bottom);

    private native static void nativeSetCenter(long handle, int x, int y);

    private native static void nativeSetChildLevel(long handle, int level);

    private native static boolean nativeSetCity(long handle, String city);

    private native static void nativeSetEnforceSearchInCurrentRegion(long handle, boolean force);

    private native static void nativeSetEnforceSortingByDistance(long handle, boolean enforce);

    private native static void nativeSetKeyword(long handle, String keyword);

    private native static void nativeSetMaxResultNum(long handle, int maxResultNum);

    private native static void nativeSetPageSize(long handle, int pagesize);

    private native static void nativeSetPoiServiceType(long handle, int poiServiceType);

    private native static void nativeEnforceAreaSearch(long handle, boolean enforce);

    private native static void nativeSetRange(long handle, int range);

    private native static void nativeSetMaxRadius(long handle, int radius);

    private native static void nativeForceNearby(long handle, boolean force);

    private native static void nativeSetCurrentPage(long handle, int currentpage);

    private native static int nativeGetcurrentPage(long handle);

    private native static void nativeSetEnforceKeywordSearch(long handle, boolean enforce);

    private native static boolean nativeIsKeywordSearchEnforced(long handle);

    /**
     * Creates a new native request. If nativeCreate returns 0, the object still exists, but every
     * later accessor takes its zero-handle branch.
     */
    public PoiSearchRequest() {
        if (MineNaviConfig.DEBUG) {
            // Concatenating this uses Object.toString, so the log line shows the class name and
            // identity hash, which tells instances apart in the log.
            Logger.d(TAG, this + "[init] PoiSearchRequest constructor");
        }
        // Assigned after the debug log, so the log line cannot show the handle that is about to be
        // stored.
        mHandle = nativeCreate();
    }

    /**
     * 设置管辖区编码
     *
     * @param code
     */
    public void setAdminCode(int code) {
        // The same guard pattern repeats in every accessor: the native call runs only when the
        // handle is nonzero, and otherwise the call is logged as an error under DEBUG.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setAdminCode] code is " + code);
            }
            PoiSearchRequest.nativeSetAdminCode(mHandle, code);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setAdminCode] Handle is null");
            }
        }
    }

    /**
     * 获取管辖区编码
     */
    public int getAdminCode() {
        // Stays 0 when there is no handle, so a zero handle and a stored code of 0 look the same
        // to the caller.
        int code = 0;
        if (mHandle != 0l) {
            code = nativeGetAdminCode(mHandle);
            // Unlike the other getters, this debug log is not wrapped in the DEBUG check, so it is
            // written on every call with a valid handle.
            Logger.d(8, TAG, "[getAdminCode] code is " + code);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAdminCode] Handle is null");
            }
        }
        return code;
    }

    /**
     * 设置子集返回级别
     *
     * @param level
     */
    public void setChildLevel(int level) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setChildrenLevel] set level to " + level);
            }
            nativeSetChildLevel(mHandle, level);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setChildrenLevel] Handle is null");
            }
        }
    }

    /**
     * 获取子集级别
     *
     * @see #setChildLevel
     */
    public int getChildLevel() {
        // Defaults to 0 when the handle is zero, which matches what getAdminCode returns in the
        // same case.
        int level = 0;
        if (mHandle != 0l) {
            level = nativeGetChildLevel(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getChildrenLevel] get level : " + level);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildrenLevel] Handle is null");
            }
        }
        return level;
    }

    /**
     * 设置搜索中心
     *
     * @see #getCenter
     */
    public void setCenter(Point point) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setCenter] center is " + point);
            }
            // point is dereferenced only inside the nonzero-handle branch. A null point throws
            // NullPointerException when a native object exists and is silently ignored when none
            // does.
            nativeSetCenter(mHandle, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCenter] Handle is null");
            }
        }
    }

    /**
     * 获取搜索中心
     *
     * @see #setCenter
     */
    public Point getCenter() {
        // Null is returned when there is no handle, so callers must check for null before reading
        // x or y.
        Point center = null;
        if (mHandle != 0l) {
            // The Object from native code is cast to Point. A null from native code passes the
            // cast and is returned as null, while any other type would throw ClassCastException.
            center = (Point) nativeGetCenter(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCenter] center point is " + center);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCenter] Handle is null");
            }
        }
        return center;
    }

    /**
     * 设置城市
     *
     * @param Cityname
     * @return 是否成功
     * @see #getCity
     */
    public boolean setCity(String cityName) {
        // false covers both a rejected city and a missing handle, so callers cannot tell the two
        // cases apart from the return value.
        boolean ret = false;
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setCity] set city " + cityName);
            }
            // The boolean comes straight from native code, and this method does not check cityName
            // before handing it over.
            ret = nativeSetCity(mHandle, cityName);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCity] Handle is null");
            }
        }
        return ret;
    }

    /**
     * 获取当前city
     *
     * @see #setCity
     */
    public String getCity() {
        // Null when there is no handle, and otherwise whatever string the native side holds, which
        // may also be null.
        String city = null;
        if (mHandle != 0l) {
            city = nativeGetCity(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCity] get city " + city);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCity] Handle is null");
            }
        }
        return city;
    }

    /**
     * 设置搜索关键字
     *
     * @param keyword
     * @see #getKeyword
     */
    public void setKeyword(String keyword) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setKeyword] Keyword　is " + keyword);
            }
            // The keyword is passed through unchanged. Whether an empty or null keyword is
            // accepted depends on the native implementation.
            nativeSetKeyword(mHandle, keyword);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setKeyword] Handle is null");
            }
        }
    }

    /**
     * 获取关键字
     *
     * @see #setKeyword
     */
    public String getKeyword() {
        // As with getCity, null is the zero-handle default.
        String keyword = null;
        if (mHandle != 0l) {
            keyword = nativeGetKeyword(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getKeyword] current Keyword is " + keyword);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getKeyword] Handle is null");
            }
        }

        return keyword;
    }

    /**
     * 设置最大返回结果数量
     *
     * @param maxResultNum
     * @see #getMaxResultNum
     */
    public void setMaxResultNum(int maxResultNum) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setMaxResultNum] max num is " + maxResultNum);
            }
            // Passed through unchecked, so a zero or negative value reaches native code as is.
            nativeSetMaxResultNum(mHandle, maxResultNum);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setMaxResultNum] Handle is null");
            }
        }
    }

    /**
     * 获取最大返回结果个数
     *
     * @see #setMaxResultNum
     */
    public int getMaxResultNum() {
        // 0 is the zero-handle default, not a reading from the native side.
        int maxResult = 0;
        if (mHandle != 0l) {
            maxResult = nativeGetMaxResultNum(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getMaxResultNum] max num is " + maxResult);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getMaxResultNum] Handle is null");
            }
        }

        return maxResult;
    }

    /**
     * 设置每页返回个数
     *
     * @param pageSize
     * @see #getPageSize
     */
    public void setPageSize(int pageSize) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setPageSize] set pageSize" + pageSize);
            }
            // Stored natively alongside the current page set through setCurrentPage.
            nativeSetPageSize(mHandle, pageSize);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPageSize] Handle is null");
            }
        }

    }

    /**
     * 获取当前每页返回个数
     *
     * @see #setPageSize
     */
    public int getPageSize() {
        // Defaults to 0 when there is no handle.
        int pagesize = 0;
        if (mHandle != 0l) {
            pagesize = nativeGetPageSize(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPageSize] current pageSize is " + pagesize);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPageSize] Handle is null");
            }
        }
        return pagesize;
    }

    /**
     * 设置 Poi服务类型
     *
     * @see PoiSearchResult.PoiServiceType
     */
    public void setPoiServiceType(int serviceType) {
        // serviceType is a plain int. The javadoc points to PoiSearchResult.PoiServiceType for its
        // values, but nothing here checks the range.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setPoiServiceType] type is " + serviceType);
            }
            nativeSetPoiServiceType(mHandle, serviceType);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiServiceType] Handle is null");
            }
        }
    }

    public int getPoiServiceType() {
        // Unlike the numeric getters, the zero-handle default is
        // PoiSearchResult.PoiServiceType.search rather than 0, so a missing handle reads as that
        // service type.
        int poiServiceType = PoiSearchResult.PoiServiceType.search;
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiServiceType]");
            }
            // Overwrites the default only when a handle exists. The debug log runs before the
            // call, so it never shows the value returned.
            poiServiceType = nativeGetPoiServiceType(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiServiceType] Handle is null");
            }
        }
        return poiServiceType;
    }

    /**
     * 强制范围搜索
     *
     * @param forceEnabled
     */
    public void enforceAreaSearch(boolean forceEnabled) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[enforceAreaSearch] = " + forceEnabled);
            }
            // Only sets the flag on the native request. How it interacts with the range, area or
            // nearby settings is decided by native code.
            nativeEnforceAreaSearch(mHandle, forceEnabled);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enforceAreaSearch] Handle is null");
            }
        }

    }

    /**
     * 设置范围，单位：m
     *
     * @param range
     */
    public void setRange(int range) {
        // The range is in metres, per the javadoc. For example, setRange(500) sends 500 to native
        // code unchanged, and getRange later returns what native code stored.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setRange] set range to " + range + " meters");
            }
            nativeSetRange(mHandle, range);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRange] Handle is null");
            }
        }
    }

    /**
     * 获取设置的范围，单位：m
     */
    public int getRange() {
        // Defaults to 0 metres when there is no handle.
        int range = 0;
        if (mHandle != 0l) {
            range = nativeGetRange(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getRange] current range  " + range + " meters");
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRange] Handle is null");
            }
        }
        return range;
    }

    /**
     * 是否是周边搜索
     */
    public boolean isNearby() {
        boolean isNearByRet = false;
        if (mHandle != 0l) {
            // Reads the nearby state held natively. This class does not record the flag passed to
            // forceNearby, so the value comes only from native code.
            isNearByRet = PoiSearchRequest.nativeIsNearby(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isNearby] is NearBy Search? " + isNearByRet);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isNearby] Handle is null");
            }
        }
        return isNearByRet;
    }

    /**
     * 设置最大搜索半径
     *
     * @param radius
     */
    public void setMaxRadius(int radius) {
        // No getter exists for the maximum radius, so once set it can only be read back on the
        // native side.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setMaxRadius] max radius is " + radius);
            }
            nativeSetMaxRadius(mHandle, radius);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setMaxRadius] Handle is null");
            }
        }
    }

    /**
     * 强制为周边搜索
     **/
    public void forceNearby(boolean forceNearby) {
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[forceNearBy] set Nearby " + forceNearby);
            }
            // Writes the flag natively. isNearby queries native state rather than echoing this
            // argument.
            nativeForceNearby(mHandle, forceNearby);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[forceNearBy] Handle is null");
            }
        }
    }

    /**
     * 设置当前页
     *
     * @param currentPage
     */
    public void setCurrentPage(int currentPage) {
        if (mHandle != 0l) {
            // Logged through Logger.e and outside the DEBUG check, so every page change appears as
            // an error-level line even in non-debug builds.
            Logger.e(TAG, "[setCurrentPage] page is" + currentPage);
            // Paging relies on the page size set through setPageSize, which is held on the same
            // native request.
            nativeSetCurrentPage(mHandle, currentPage);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCurrentPage] Handle is null");
            }
        }
    }

    /**
     * 获取当前页
     */
    public int getCurrentPage() {
        // Defaults to 0 when there is no handle. The log below, like the one in setCurrentPage, is
        // not gated by DEBUG.
        int currentPage = 0;
        if (mHandle != 0l) {
            currentPage = nativeGetcurrentPage(mHandle);
            Logger.e(TAG, "[getCurrentPage] currentPage is" + currentPage);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCurrentPage] Handle is null");
            }
        }
        return currentPage;
    }

    /**
     * 设置关键字搜索结果是否按照距离排序
     *
     * @param byForce
     */
    public void setEnforceSortingByDistance(boolean byForce) {
        // The javadoc limits this to keyword search results. The flag can be read back with
        // isSortingByDistanceEnforced.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setEnforceSortingByDistance] set force " + byForce);
            }
            nativeSetEnforceSortingByDistance(mHandle, byForce);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setEnforceSortingByDistance] Handle is null");
            }
        }
    }

    /**
     * 设置关键字搜索结果是否在当前行政区内
     *
     * @param byForce
     */
    public void setEnforceSearchInCurrentRegion(boolean byForce) {
        // The flag can be read back with isSearchInCurrentRegionEnforced, which also returns false
        // when there is no handle.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setEnforceSearchInCurrentRegion] set force " + byForce);
            }
            nativeSetEnforceSearchInCurrentRegion(mHandle, byForce);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setEnforceSearchInCurrentRegion] Handle is null");
            }
        }
    }

    /**
     * 是否强制按照距离排序
     */
    public boolean isSortingByDistanceEnforced() {
        // false is returned both when sorting is not enforced and when there is no handle.
        boolean ret = false;
        if (mHandle != 0l) {
            ret = nativeIsSortingByDistanceEnforced(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isSortingByDistanceEnforced] is sortByForce ?" + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isSortingByDistanceEnforced] Handle is null");
            }
        }
        return ret;
    }

    /**
     * 是否设置为搜索当前区域
     */
    public boolean isSearchInCurrentRegionEnforced() {
        // Same default as isSortingByDistanceEnforced: false without a handle.
        boolean ret = false;
        if (mHandle != 0l) {
            ret = nativeIsSearchInCurrentRegionEnforced(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isSearchInCurrentRegionEnforced] set force " + ret);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isSearchInCurrentRegionEnforced] Handle is null");
            }
        }
        return ret;
    }

    /**
     * 设置关键字查询
     *
     * @param forceKeyword
     */
    public void setForceKeywordSearch(boolean forceKeyword) {
        // The log tag spells the method name differently from the method itself. Searching logs
        // for this call needs that spelling.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setforceKeywordSearch] set force " + forceKeyword);
            }
            nativeSetEnforceKeywordSearch(mHandle, forceKeyword);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setforceKeywordSearch] Handle is null");
            }
        }
    }

    /**
     * 是否为关键字查询
     */
    public boolean isKeywordSearchEnforced() {
        // Reads back the flag written by setForceKeywordSearch, with false when there is no
        // handle.
        boolean ret = false;
        if (mHandle != 0l) {
            ret = nativeIsKeywordSearchEnforced(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isKeywordSearchEnforced] is forces ? " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isKeywordSearchEnforced] Handle is null");
            }
        }
        return ret;
    }

    /**
     * Returns the raw handle with no check, so it may be 0. Code that passes it to native calls
     * should check for zero as the accessors here do.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * 设置搜索范围
     *
     * @param rect
     */
    public void setArea(Rect rect) {
        // rect is read only inside the nonzero-handle branch, so a null rect throws
        // NullPointerException only when a native object exists.
        if (mHandle != 0l) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setArea]");
            }
            // Passes the corners in the same order nativeSetArea declares them. For example,
            // Rect(10, 20, 110, 220) becomes left 10, top 20, right 110, bottom 220.
            nativeSetArea(mHandle, rect.left, rect.top, rect.right, rect.bottom);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setArea] Handle is null");
            }
        }
    }

    /**
     * Adopts an existing handle without calling nativeCreate. Two instances built from one handle
     * share the same native state, and a handle of 0 produces a request whose accessors do
     * nothing.
     */
    public PoiSearchRequest(long handle) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[init] PoiSearchRequest constructor");
        }
        mHandle = handle;
    }

    /**
     * Chains the setters of a single PoiSearchRequest. Each method calls the matching instance
     * method, so the handle checks and debug logging still apply, and each returns this so calls
     * can be chained.
     */
    public static class Builder {
        /**
         * Created when the Builder is created, so nativeCreate runs then and not at build time.
         * Every chained call writes to this one native object immediately.
         */
        private PoiSearchRequest mPoiSearchRequest = new PoiSearchRequest();

        public Builder setAdminCode(int code) {
            mPoiSearchRequest.setAdminCode(code);
            return this;
        }

        public Builder setChildLevel(int childLevel) {
            mPoiSearchRequest.setChildLevel(childLevel);
            return this;
        }

        public Builder setCenter(Point point) {
            mPoiSearchRequest.setCenter(point);
            return this;
        }

        public Builder setCity(String city) {
            // The boolean returned by setCity is dropped here. A caller who needs to know whether
            // the city was accepted must call setCity on the built request instead.
            mPoiSearchRequest.setCity(city);
            return this;
        }

        public Builder setKeyword(String keyword) {
            mPoiSearchRequest.setKeyword(keyword);
            return this;

        }

        public Builder setMaxResultNum(int maxResultNum) {
            mPoiSearchRequest.setMaxResultNum(maxResultNum);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            mPoiSearchRequest.setPageSize(pageSize);
            return this;
        }

        public Builder setEnforceAreaSearch(boolean enforce) {
            // The builder method name differs from the instance method enforceAreaSearch it
            // forwards to.
            mPoiSearchRequest.enforceAreaSearch(enforce);
            return this;
        }

        public Builder setPoiServiceType(int serviceType) {
            mPoiSearchRequest.setPoiServiceType(serviceType);
            return this;
        }

        public Builder setEnforceSortingByDistance(boolean enforce) {
            mPoiSearchRequest.setEnforceSortingByDistance(enforce);
            return this;
        }

        public Builder setEnforceSearchInCurrentRegion(boolean enforce) {
            mPoiSearchRequest.setEnforceSearchInCurrentRegion(enforce);
            return this;
        }

        public Builder setRange(int range) {
            mPoiSearchRequest.setRange(range);
            return this;
        }

        public Builder forceNearby(boolean forceNearby) {
            mPoiSearchRequest.forceNearby(forceNearby);
            return this;
        }

        public Builder setMaxRadius(int maxRadius) {
            mPoiSearchRequest.setMaxRadius(maxRadius);
            return this;
        }

        public Builder setForceKeywordSearch(boolean forceKeywordSearch) {
            mPoiSearchRequest.setForceKeywordSearch(forceKeywordSearch);
            return this;
        }

        public Builder setArea(Rect rect) {
            mPoiSearchRequest.setArea(rect);
            return this;
        }

        /**
         * 设置当前页
         *
         * @param currentPage
         */
        public Builder setCurrentPage(int currentPage) {
            // Calling this twice keeps only the second value, because each call overwrites the
            // native field right away.
            mPoiSearchRequest.setCurrentPage(currentPage);
            return this;
        }

        /**
         * Returns the same object as build(), with no copy and no finishing step.
         */
        public PoiSearchRequest getPoiSearchRequest() {
            return mPoiSearchRequest;
        }

        /**
         * Returns the instance the builder has been changing all along. Calling a builder setter
         * after build, such as builder.setPageSize(10), still changes the request that was already
         * returned.
         */
        public PoiSearchRequest build() {
            return mPoiSearchRequest;
        }
    }
}
