package com.talrirex.minenavi.map;

/**
 * 高精地图数据, 由本地引擎创建或交给本地引擎 (HadTrip)。
 */
public class HadTrip {
}
