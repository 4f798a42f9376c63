package com.talrirex.minenavi.mapdal;

/**
 * 某一模块的网络流量统计, 由本地引擎创建 (HttpTraffic.getModuleReportByName)。
 */
public class HttpTrafficModuleReport {
}
