// Stands in for the Mapbox Maps SDK's PointAnnotationOptions (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

/**
 * What a point annotation is made from; each with* call sets one value and returns these options.
 */
public class PointAnnotationOptions {
    Point point;
    Bitmap iconImage;
    Double iconSize;
    IconAnchor iconAnchor;
    Double symbolSortKey;
    boolean draggable;

    public PointAnnotationOptions withPoint(Point point) {
        this.point = point;
        return this;
    }

    public PointAnnotationOptions withIconImage(Bitmap iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public PointAnnotationOptions withIconSize(double iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public PointAnnotationOptions withIconAnchor(IconAnchor iconAnchor) {
        this.iconAnchor = iconAnchor;
        return this;
    }

    public PointAnnotationOptions withSymbolSortKey(double symbolSortKey) {
        this.symbolSortKey = symbolSortKey;
        return this;
    }

    public PointAnnotationOptions withDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
