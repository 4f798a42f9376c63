package com.talrirex.minenavi.navi;

/**
 * 轨迹点收集、处理结果, 由本地引擎创建并经 RoutePointCollector.EventHandler 回调。
 */
public class RoutePointCollectorInfo {
}
