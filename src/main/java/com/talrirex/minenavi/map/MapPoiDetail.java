/*
 * Holds one map POI hit, built from flat integer coordinates that the constructor wraps into point
 * objects.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 地图上被点击或命中的POI: 标注类型 (0 表示没有命中POI)、名称与位置。
 */
public class MapPoiDetail {
    public int poiLabelType;
    public String name;
    /** 位置 (1e-5度整数坐标) */
    public Point position;
    /** 位置 (NDS坐标) */
    public NdsPoint positionNds;

    public MapPoiDetail(int poiLabelType, String name, int x, int y, int ndsX, int ndsY) {
        this.poiLabelType = poiLabelType;
        this.name = name;
        // Fresh point objects are made on each call, so details built here do not share position
        // objects.
        this.position = new Point(x, y);
        this.positionNds = new NdsPoint(ndsX, ndsY);
    }
}
