// Stands in for the Mapbox Maps SDK's PolylineAnnotationOptions (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Color;
import com.mapbox.geojson.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * What a polyline annotation is made from; each with* call sets one value and returns these
 * options.
 */
public class PolylineAnnotationOptions {
    List<Point> points;
    Integer lineColor;
    Double lineWidth;
    Integer lineBorderColor;
    Double lineSortKey;
    boolean draggable;

    public PolylineAnnotationOptions withPoints(List<Point> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineAnnotationOptions withLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /**
     * A colour string such as "#F0784D".
     */
    public PolylineAnnotationOptions withLineColor(String lineColor) {
        this.lineColor = Color.parseColor(lineColor);
        return this;
    }

    public PolylineAnnotationOptions withLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public PolylineAnnotationOptions withLineBorderColor(int lineBorderColor) {
        this.lineBorderColor = lineBorderColor;
        return this;
    }

    public PolylineAnnotationOptions withLineSortKey(double lineSortKey) {
        this.lineSortKey = lineSortKey;
        return this;
    }

    public PolylineAnnotationOptions withDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
