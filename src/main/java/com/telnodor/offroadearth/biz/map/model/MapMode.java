/*
 * Gathers int codes in three groups: map modes 0 to 3, search types 0 to 7, and layer types 100 to
 * 102. Values repeat across the first two groups, so MODE_NORMAL and SEARCH_TYPE_HISTORY are both
 * 0, and a bare int cannot tell which group it came from. The layer types start at 100, clear of
 * both ranges.
 */
package com.telnodor.offroadearth.biz.map.model;

/**
 * As compile-time constants these values are inlined into the classes that read them, so
 * renumbering needs those classes recompiled.
 */
public class MapMode {
    /**
     * 正常查看地图模式
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 路线规划模式
     */
    public static final int MODE_ROUTE = 1;
    /**
     * 地点搜索模式
     */
    public static final int MODE_SEARCH = 2;
    /**
     * 多图层细节展示模式
     */
    public static final int MODE_LAYER_DETAIL = 3;

    // --------------------------------------------------

    /**
     * 历史搜索（及附加搜索，如果有）
     */
    public static final int SEARCH_TYPE_HISTORY = 0;
    /**
     * Poi搜索
     */
    public static final int SEARCH_TYPE_POI = 1;
    /**
     * 行政区划搜索
     */
    public static final int SEARCH_TYPE_DISTRICT = 2;
    /**
     * 经纬度搜索
     */
    public static final int SEARCH_TYPE_LAT = 3;
    /**
     * 已标点标点搜索
     */
    public static final int SEARCH_TYPE_MARK = 4;
    /**
     * 已添加收藏点搜索
     */
    public static final int SEARCH_TYPE_FAVOR = 5;
    /**
     * 已添加路线搜索
     */
    public static final int SEARCH_TYPE_ROUTE = 6;
    /**
     * 已记录足迹搜索
     */
    public static final int SEARCH_TYPE_TRACE = 7;

    // ----------------------------------------------------

    /**
     * 已记录的足迹图层
     */
    public static final int SEARCH_LAYER_TYPE_RECORD = 100;
    /**
     * 已规划的航迹图层
     */
    public static final int SEARCH_LAYER_TYPE_ROUTE = 101;
    /**
     * 展示的离线地图图层
     */
    public static final int SEARCH_LAYER_TYPE_OFFLINE_MAP = 102;
}
