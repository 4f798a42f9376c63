/*
 * Provides keyword input suggestions: the caller sets a listener and a query, then calls
 * requestInputtipsAsyn. When the network is active, it starts an InputtipsAsyncTask that queries
 * the suggestion service and reports straight to the listener. Otherwise it builds a
 * PoiSearchRequest and runs it through PoiSearch, whose callback, registered in each constructor,
 * turns every returned PoiItem into a Tip. Both paths report only through mInputtipsListener.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索提示
 */
public class Inputtips {

    private final static String TAG = "[Inputtips]";

    private Context mContext;
    private PoiSearch mPoiSearch;
    /**
     * POI搜索请求对象实例.
     */
    private PoiSearchRequest mSearchRequest;
    /**
     * 搜索请求构造器.
     */
    private PoiSearchRequest.Builder mBuilder;
    /**
     * 搜索提示条件
     */
    private InputtipsQuery mQuery;
    /**
     * 数据监听事件
     */
    private InputtipsListener mInputtipsListener;

    /**
     * 搜索提示结果
     */
    private List<Tip> tips;

    /**
     * 构造Inputtips对象
     *
     * @param context 上下文
     */
    public Inputtips(Context context) {

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[Inputtips] constructor");
        }

        mContext = context;

        // Each instance owns one PoiSearch, so later requests on the same instance reuse it and
        // can cancel its earlier search.
        mPoiSearch = new PoiSearch(context);

        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // A null result or an empty item list is reported as a null tips list with the
                // search's own code; otherwise a new list replaces the tips field.
                if (null != result) {
                    ArrayList<PoiItem> poiItems = result.getPois();
                    if (null != poiItems && poiItems.size() > 0) {
                        tips = new ArrayList<>();
                        for (PoiItem item : poiItems) {
                            Tip tip = new Tip();
                            tip.poiID = item.poiId;
                            tip.name = item.title;
                            tip.address = item.snippet;
                            tip.province = item.provinceName;
                            tip.city = item.cityName;
                            tip.type = item.typeDes;
                            tip.typeCode = item.typeCode;
                            // Only part of PoiItem carries over into a Tip: id, name, address,
                            // province, city, type, type code, location and roads.
                            tip.point = item.location;
                            tip.roads = item.roads;
                            tips.add(tip);
                        }
                        // The listener is dereferenced here without a check; requestInputtipsAsyn
                        // only starts a search after confirming it is set.
                        mInputtipsListener.onGetInputtips(tips, code);
                        return;
                    }
                }
                mInputtipsListener.onGetInputtips(null, code);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Drops every held reference, including the PoiSearch and the listener; finalize is its only
     * caller here.
     */
    private void cleanUp() {

        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, this + "[Inputtips] cleanup");
        }

        mContext = null;
        mPoiSearch = null;
        mSearchRequest = null;
        mBuilder = null;
        mQuery = null;
        mInputtipsListener = null;
        tips = null;
    }

    @Override
    public void finalize() {

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "finalize");
        }

        cleanUp();

        try {
            super.finalize();
        } catch (Throwable throwable) {
            if (MineNaviConfig.DEBUG) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 根据关键字搜索提示
     */
    public Inputtips(Context context, InputtipsQuery inputQuery) {

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[Inputtips] constructor");
        }

        mContext = context;
        // Unlike the one-argument constructor, the query is stored here, so requestInputtipsAsyn
        // can run without setQuery.
        mQuery = inputQuery;
        mPoiSearch = new PoiSearch(context);
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                if (null != result) {
                    ArrayList<PoiItem> poiItems = result.getPois();
                    if (null != poiItems && poiItems.size() > 0) {
                        tips = new ArrayList<>();
                        for (PoiItem item : poiItems) {
                            Tip tip = new Tip();
                            tip.poiID = item.poiId;
                            tip.name = item.title;
                            tip.address = item.snippet;
                            tip.province = item.provinceName;
                            tip.city = item.cityName;
                            tip.type = item.typeDes;
                            tip.typeCode = item.typeCode;
                            tip.point = item.location;
                            tip.roads = item.roads;
                            tips.add(tip);
                        }
                        mInputtipsListener.onGetInputtips(tips, code);
                        return;
                    }
                }
                mInputtipsListener.onGetInputtips(null, code);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * 获取查询Query 统一的查询条件，根据需要设置，必须设置的项才会生效
     *
     * @return InputtipsQuery
     */
    public InputtipsQuery getQuery() {
        return mQuery;
    }

    /*
    异步调用接口
     */
    public void requestInputtipsAsyn() {
        // Every outcome is delivered through the listener, so without one the request is only
        // logged and dropped.
        if (mInputtipsListener == null) {
            Logger.e(TAG, "[requestInputtipsAsyn] InputtipsListener is null.");
            return;
        }

        // && binds tighter than ||, so a request is rejected when there is no query, the keyword
        // is empty, or both location and city are missing. For example, keyword "cafe" with an
        // empty city but a location set passes. Rejected requests get a null list and code 7.
        if (null == mQuery || TextUtils.isEmpty(mQuery.keyword) || null == mQuery.location && TextUtils.isEmpty(mQuery.city)) {
            //关键字或搜索范围为空，返回参数异常
            mInputtipsListener.onGetInputtips(null, 7);
            return;
        }
        // The network state decides the route: the remote suggestion task when it is active, the
        // PoiSearch request built below otherwise.
        if (Tools.isNetworkActive()) {
            // A fresh task per call, since an AsyncTask instance can be executed only once.
            InputtipsAsyncTask inputtipsAsyncTask = new InputtipsAsyncTask();
            inputtipsAsyncTask.setInputtipsListener(mInputtipsListener);//设置监听
            // The same query object is handed to the task and read on its background thread.
            inputtipsAsyncTask.execute(mQuery);//执行
        } else {
            mBuilder = new PoiSearchRequest.Builder();

            if (TextUtils.isEmpty(mQuery.type)) {
                mBuilder.setKeyword(mQuery.keyword);
            } else {
                // On this path the type list is folded into the keyword with ";" separators: type
                // "a|b" and keyword "k" give "type:a;b:k".
                String type = mQuery.type.replaceAll("\\|", ";");
                String keyword = mQuery.keyword;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("type:").append(type).append(":").append(keyword);
                mBuilder.setKeyword(stringBuilder.toString());
            }
            if (null != mQuery.location) {
                mBuilder.setCenter(Tools.latLonPointToPoint(mQuery.location));
            }
            if (!TextUtils.isEmpty(mQuery.city)) {
                //transform ad code to city name
                int worldId = WorldManager.getInstance().getIdByAdminCodeStr(mQuery.city);
                if (worldId != -1) {
                    WmrObject object = new WmrObject(worldId);
                    if (null != object.chsName) {
                        mBuilder.setCity(object.chsName);
                    }
                }
            }
            mSearchRequest = mBuilder.build();
            mPoiSearch.cancelSearch();//中止搜索功能，保证同一实例，同一时刻只有最新一个搜索
            mPoiSearch.startSearch(mSearchRequest);//开始搜索
        }
    }

    /*
    设置监听器
     */
    public void setInputtipsListener(InputtipsListener listener) {
        mInputtipsListener = listener;
    }

    /**
     * 设置搜索提示条件。 统一的查询条件，根据需要设置，必须设置的项才会生效
     */
    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    /**
     * rCode is 7 when requestInputtipsAsyn rejects the query; otherwise it is the code from the
     * search or the task, where 0 means success.
     */
    public interface InputtipsListener {

        /**
         * 返回输入提示结果回调。
         */
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
