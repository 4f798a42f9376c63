/*
 * Immutable pairing of a note text with a map coordinate, built from PathInfo key entries.
 */
package route2;

import com.mapbox.geojson.Point;

/**
 * 关键点
 */
public final class KeyPoint {
    /**
     * 备注文字
     */
    public final String name;

    /**
     * 对应的坐标
     */
    public final Point point;

    public KeyPoint(String mName, Point mPoint) {
        this.name = mName;
        this.point = mPoint;
    }
}
