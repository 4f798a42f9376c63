/*
 * Queries policy traffic restriction data through a native object whose handle is allocated in the
 * constructor, optionally from a given URL. Callers read the city list, then open a
 * CityRegulationBrowser for a city index; every browser opened is kept in a pool and released by
 * both refresh and release, so browsers obtained before either call must not be used after it.
 * Native code is given a fixed proxy listener and a fixed internal filter, each forwarding to
 * whichever external listener or filter is currently set, so those can be swapped without
 * registering anything with native code again. Per the release contract, no method may be called
 * after release.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;

/**
 * 政策限行查询器，该类用于获取限行数据
 */
public class RegulationRestrictionBrowser {

    private static final String TAG = "[RegulationRestrictionBrowser]";
    /**
     * 限行信息过滤器
     */
    public interface RegulationCityListFilter {

        /**
         * 用户可自定义过滤器，进行限行信息属性过滤
         *
         * @param attribute 限行属性
         * @return 是否匹配
         */
        boolean onAttributeMatched(int attribute);
    }

    public interface Listener {

        /**
         * 获取限行数据失败
         */
        void onRefreshFailed();

        /**
         * 获取限行数据成功
         */
        void onRefreshed();
    }

    /**
     * 限行属性
     */
    public class RegulationRestrictionAttribute {
        /**
         * 无
         */
        public static final int none = 0;

        /**
         * 小客车限行
         */
        public static final int smallPassengerCar = 1;
    }

    /***
     * 内部变量
     */
    // 对象句柄
    private long mHandle = 0;
    // 外部过滤器
    private RegulationCityListFilter mCityListFilter = null;
    // 内部变量
    private RegulationCityListFilter mInternalFilter;
    /**
     * Every wrapper returned by getCityRegulationByIndex is added here so their native resources
     * can be released together; entries leave the pool only through clearCityRegulationPool.
     */
    private ArrayList<CityRegulationBrowser> mCityRegulationBrowserPool = new ArrayList<>();
    private Listener mListener = null;

    /**
     * Passed to native code once at allocation and never replaced; it reads mListener on each
     * callback, so setListener affects later callbacks and a null listener turns callbacks into
     * no-ops.
     */
    private Listener mListenerProxy = new Listener() {
        @Override
        public void onRefreshFailed() {
            if (mListener != null) {
                mListener.onRefreshFailed();
            }
        }
        @Override
        public void onRefreshed() {
            if (mListener != null) {
                mListener.onRefreshed();
            }
        }
    };

    /**
     * 构造函数
     */
    public RegulationRestrictionBrowser() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[RegulationRestrictionBrowser]");
        }
        mHandle = nativeAlloc(mListenerProxy);
    }

    public RegulationRestrictionBrowser(String url) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[RegulationRestrictionBrowser] url is " + url);
        }
        mHandle = nativeAllocWithUrl(url, mListenerProxy);
    }

    /**
     * 获取城市列表
     *
     * @return 返回所有城市的限行类型，需要通过城市的index去查询每个城市的限行信息
     */
    public RegulationCityItem[] getCityList() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getCityList]");
        }
        return nativeGetCityList(mHandle);
    }

    /**
     * 通过索引获取城市限行数据
     *
     * @param index 城市的索引
     * @return 返回该城市的限行数据
     */
    public CityRegulationBrowser getCityRegulationByIndex(int index) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getCityList]");
        }
        // Each call creates and pools a new wrapper, even for an index already opened: asking for
        // index 3 twice yields two distinct objects, and both are released on the next refresh or
        // release.
        long nativeBrowserHandle = nativeGetCityRegulationByIndex(mHandle, index);
        CityRegulationBrowser cityRegulationBrowser = new CityRegulationBrowser(nativeBrowserHandle);
        mCityRegulationBrowserPool.add(cityRegulationBrowser);
        return cityRegulationBrowser;
    }

    /**
     * 刷新限行数据
     */
    public void refresh() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[refresh]");
        }
        // Pooled city browsers are released before the native list is refreshed, so any
        // CityRegulationBrowser obtained earlier is invalid once this returns.
        clearCityRegulationPool();
        nativeRefreshCityList(mHandle);
    }

    /**
     * 释放对象，释放对象后不可再使用
     */
    public void release() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[release]");
        }
        // The zero check turns a second release into a no-op; the pool is released while the
        // parent handle is still allocated, then the parent is cleaned up and the handle zeroed.
        if (mHandle != 0) {
            clearCityRegulationPool();
            nativeCleanup(mHandle);
            mHandle = 0;
        }
    }

    private void clearCityRegulationPool() {
        for (CityRegulationBrowser cityRegulationBrowser : mCityRegulationBrowserPool) {
            cityRegulationBrowser.release();
        }
        // Clearing after releasing keeps the pool from holding wrappers whose native side is
        // already gone.
        mCityRegulationBrowserPool.clear();
    }

    /**
     * 设置过滤器
     *
     * @param filter 外部用户定义的过滤器，详见：{@link RegulationCityListFilter}
     */
    public void setFilter(RegulationCityListFilter filter) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setFilter]");
        }
        // The internal filter is created and handed to native code only on the first call; later
        // calls just replace mCityListFilter, which the internal filter reads on every callback,
        // and while it is null every attribute counts as matched.
        if (mInternalFilter == null) {
            // 创建内部过滤器，转接设置的过滤器，并设置给native层
            mInternalFilter = new RegulationCityListFilter() {
                @Override
                public boolean onAttributeMatched(int attribute) {
                    if (mCityListFilter != null) {
                        return mCityListFilter.onAttributeMatched(attribute);
                    }
                    return true;
                }
            };
            nativeSetFilter(mHandle, mInternalFilter);
        }
        mCityListFilter = filter;
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(Listener listener) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[setListener]");
        }
        // Only the proxy's target changes; the native side keeps the proxy it received at
        // construction.
        mListener = listener;
    }

    // Natives
    private static native long nativeAlloc(Listener listener);

    private static native long nativeAllocWithUrl(String url, Listener listener);

    private static native void nativeCleanup(long handle);

    private static native RegulationCityItem[] nativeGetCityList(long handle);

    private static native long nativeGetCityRegulationByIndex(long handle, int index);

    private static native void nativeRefreshCityList(long handle);

    private static native void nativeSetFilter(long handle, RegulationCityListFilter filter);
}
