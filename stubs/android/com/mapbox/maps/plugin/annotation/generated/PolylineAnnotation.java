// Stands in for the Mapbox Maps SDK's PolylineAnnotation (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * A line through points, made by a PolylineAnnotationManager.
 */
public class PolylineAnnotation extends Annotation {
    private List<Point> points;
    private final Integer lineColor;
    private final Double lineWidth;
    private final Integer lineBorderColor;
    private final Double lineSortKey;

    PolylineAnnotation(PolylineAnnotationOptions options) {
        this.points = options.points;
        this.lineColor = options.lineColor;
        this.lineWidth = options.lineWidth;
        this.lineBorderColor = options.lineBorderColor;
        this.lineSortKey = options.lineSortKey;
    }

    public void setPoints(List<Point> points) {
        this.points = new ArrayList<>(points);
    }

    public Double getLineSortKey() {
        return lineSortKey;
    }
}
