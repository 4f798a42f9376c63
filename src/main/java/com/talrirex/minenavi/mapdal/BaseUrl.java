package com.talrirex.minenavi.mapdal;

/**
 * SDK各在线服务的基础地址, 由 SDKInitializer.set*Url 设置。
 */
public class BaseUrl {
    /** 在线检索 (search/v1/..., district/...) */
    public static String SearchUrl = "https://lbs.example/service/lbs/";
    /** 逆地理编码 (reverse/v1/regeo) */
    public static String InverseUrl = "https://geocode.example/service/lbs/";
    /** 在线算路 */
    public static String RouteingUrl = "https://navi.example/service/lbs/route/";
    /** 路况 */
    public static String RouteTmcUrl = "https://navi.example/service/lbs/tmc/";
    /** 公交路线 */
    public static String RouteBusUrl = "https://lbs.example/service/lbs/route/v1/transit";
    /** 货车算路 */
    public static String TruckUrl = "https://navi.example/service/lbs/truck/";
    /** 监控 */
    public static String MonitorUrl = "https://navi.example/service/lbs/monitor/";
    /** 数据下载 */
    public static String DataStoreUrl = "https://navi.example/service/lbs/datastore/";
    /** 地图样式 */
    public static String StyleUrl = "https://navi.example/service/lbs/style/";
    /** 放大图 */
    public static String ExpandViewUrl = "https://navi.example/service/lbs/expandview/";
}
