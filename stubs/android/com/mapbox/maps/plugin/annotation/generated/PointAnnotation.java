// Stands in for the Mapbox Maps SDK's PointAnnotation (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.Annotation;

/**
 * An icon at a point, made by a PointAnnotationManager.
 */
public class PointAnnotation extends Annotation {
    private Point point;
    private Bitmap iconImageBitmap;
    private final Double iconSize;
    private final IconAnchor iconAnchor;
    private Double iconRotate;
    private final Double symbolSortKey;
    /**
     * Draggable is fixed from the options here with no setter, unlike the SDK's annotation, whose
     * draggable flag can be changed after it is made.
     */
    final boolean draggable;

    PointAnnotation(PointAnnotationOptions options) {
        this.point = options.point;
        this.iconImageBitmap = options.iconImage;
        this.iconSize = options.iconSize;
        this.iconAnchor = options.iconAnchor;
        this.symbolSortKey = options.symbolSortKey;
        this.draggable = options.draggable;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setIconImageBitmap(Bitmap iconImageBitmap) {
        this.iconImageBitmap = iconImageBitmap;
    }

    public void setIconRotate(Double iconRotate) {
        this.iconRotate = iconRotate;
    }

    public Double getSymbolSortKey() {
        return symbolSortKey;
    }
}
