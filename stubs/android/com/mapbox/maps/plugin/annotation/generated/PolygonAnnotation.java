// Stands in for the Mapbox Maps SDK's PolygonAnnotation (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * A filled area bounded by rings of points, made by a PolygonAnnotationManager.
 */
public class PolygonAnnotation extends Annotation {
    private List<List<Point>> points;
    private final Integer fillColor;
    private final Integer fillOutlineColor;

    PolygonAnnotation(PolygonAnnotationOptions options) {
        this.points = options.points;
        this.fillColor = options.fillColor;
        this.fillOutlineColor = options.fillOutlineColor;
    }

    public void setPoints(List<List<Point>> points) {
        this.points = new ArrayList<>(points);
    }
}
