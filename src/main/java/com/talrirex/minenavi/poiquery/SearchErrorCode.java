/*
 * Integer result codes passed to OnRoutePOISearchListener. RoutePOISearch sends none on success,
 * noResult when a page is empty or out of range, missingArgument when the query or route is
 * missing, and maps native failure codes onto most of the others. The numbers are what callers
 * compare against, so changing one changes the meaning of codes already sent.
 */
package com.talrirex.minenavi.poiquery;

public class SearchErrorCode {

    /**
     * The code sent with a non-null result.
     */
    public static final int none = 0;
    /**
     * .
     * 没有数据
     */
    public static final int noData = 1;
    /**
     * .
     * 没有结果
     */
    public static final int noResult = 2;
    /**
     * .
     * 没有初始化
     */
    public static final int notInitialized= 3;
    /**
     * .
     * 关键字错误
     */
    public static final int invalidKeyword = 4;
    /**
     * .
     * 圆心点错误
     */
    public static final int invalidCenter = 5;
    /**
     * .
     * 多边形维度不够
     */
    public static final int invalidShapes = 6;
    /**
     * .
     * 缺少参数
     */
    public static final int missingArgument = 7;
    /**
     * .
     * 非法参数
     */
    public static final int illegalArgument = 8;
    /**
     * .
     * 非法请求数据
     */
    public static final int illegalRequestData = 9;
    /**
     * .
     * 正在查询
     */
    public static final int isQuerying = 10;
    /**
     * .
     * http错误
     */
    public static final int httpError = 11;
    /**
     * .
     * 不在主线程
     */
    public static final int notInMainThread = 12;
    /**
     * .
     * 非法筛选器
     */
    public static final int invalidFilter = 13;
    /**
     * .
     * 无效范围
     */
    public static final int rangeError = 14;

    /**
     * 该范围不支持poi搜索
     */
    public static final int noSupport = 15;
    /**
     * .
     * 沿途扩散搜索失败
     */
    public static final int routeDiffusionFailed = 16;
    /**
     * .
     * POI详情获取失败
     */
    public static final int poiDetailFailed = 17;
    /**
     * .
     * 无效的key或用户被锁
     */
    public static final int invalidAK = 18;
    /**
     * .
     * 无效的查询地址
     */
    public static final int invalidSearchUrl = 19;
    /**
     * .
     * 用户无权限使用poi搜索
     */
    public static final int noPermission = 20;

    /**
     * .
     * 未知错误
     */
    public static final int genericError = 21;
    /**
     * .
     * 非法关键字
     */
    public static final int illegalKeyword = 22;
    /**
     * .
     * 参数非法
     */
    public static final int invalidArgument = 23;
    /**
     * .
     * 请求服务失败
     */
    public static final int requestError = 24;
    /**
     * .
     * 地址结构化失败
     */
    public static final int addressStructureError = 25;
    /**
     * .
     * 公交线路抓取失败
     */
    public static final int busDiffusionFailed = 26;



}
