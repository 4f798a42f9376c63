// Stands in for the Mapbox Maps SDK's RasterLayer (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.Style;

/**
 * A raster layer showing one source.
 */
public final class RasterLayer {
    private final String layerId;
    private final String sourceId;

    public RasterLayer(String layerId, String sourceId) {
        this.layerId = layerId;
        this.sourceId = sourceId;
    }

    /**
     * Adds this layer to the style at the given position (on top when null).
     */
    public void bindTo(Style style, LayerPosition position) {
        style.addStyleLayer(layerId, position);
    }
}
