// Stands in for the Mapbox Maps SDK's PolygonAnnotationOptions (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * What a polygon annotation is made from: its rings of points and colours.
 */
public class PolygonAnnotationOptions {
    List<List<Point>> points;
    Integer fillColor;
    Integer fillOutlineColor;
    boolean draggable;

    public PolygonAnnotationOptions withPoints(List<List<Point>> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolygonAnnotationOptions withFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonAnnotationOptions withFillOutlineColor(int fillOutlineColor) {
        this.fillOutlineColor = fillOutlineColor;
        return this;
    }

    public PolygonAnnotationOptions withDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
