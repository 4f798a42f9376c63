package com.talrirex.minenavi.map;

/**
 * 被点击的交通事件图标的信息, 由本地引擎创建。
 */
public class TrafficEventInfo {
}
