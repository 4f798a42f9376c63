/*
 * A mutable camera snapshot; worldCenter and viewport start as empty objects, so callers can fill
 * them in place without null checks.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 地图相机状态 (世界中心为 1e-5度整数坐标)
 */
public class MapState {
    public Point worldCenter = new Point();
    public float heading;
    public float zoomLevel;
    public float elevation;
    public Rect viewport = new Rect();
    public float viewShift;

    @Override
    public String toString() {
        // Lists every field, including the nested point and rect.
        return "MapState{worldCenter=" + worldCenter + ", heading=" + heading + ", zoomLevel=" + zoomLevel
                + ", elevation=" + elevation + ", viewport=" + viewport + ", viewShift=" + viewShift + "}";
    }
}
