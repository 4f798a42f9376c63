package com.telnodor.offroadearth.biz.map.inter.model;

/**
 * @Desc: 所有模式
 */
public class MapMode {
    // 正常状态
    public static final int MODE_NORMAL = 0;
    // 路径模式
    public static final int MODE_ROUTE = 1;
    // 搜索模式
    public static final int MODE_SEARCH = 2;
    // 记录模式
    public static final int MODE_LAYER_DETAIL = 3;

    // ====================================

    // 搜索记录&& 详细
    public static final int SEARCH_TYPE_HISTORY = 0;
    // poi
    public static final int SEARCH_TYPE_POI = 1;
    // 行政区
    public static final int SEARCH_TYPE_DISTRICT = 2;
    // 经纬度
    public static final int SEARCH_TYPE_LAT = 3;
    // 标记
    public static final int SEARCH_TYPE_MARK = 4;
    // 收藏
    public static final int SEARCH_TYPE_FAVOR = 5;
    // 路径
    public static final int SEARCH_TYPE_ROUTE = 6;
    // 轨迹
    public static final int SEARCH_TYPE_TRACE = 7;


    //记录详情 图层类型
    // mode : 3
    // 记录详情 -- 显示轨迹的详细信息
    public static final int SEARCH_LAYER_TYPE_RECORD = 100;
    // mode : 3
    // 路径详情 -- 显示路径的详细信息
    public static final int SEARCH_LAYER_TYPE_ROUTE = 101;
    // mode : 3
    // 离线地图详情 -- 显示离线地图的详细信息
    public static final int SEARCH_LAYER_TYPE_OFFLINE_MAP = 102;
}
