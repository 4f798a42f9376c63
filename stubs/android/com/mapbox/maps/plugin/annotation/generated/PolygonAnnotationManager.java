// Stands in for the Mapbox Maps SDK's PolygonAnnotationManager (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;

/**
 * Keeps polygon annotations.
 */
public class PolygonAnnotationManager extends AnnotationManagerImpl<PolygonAnnotation, PolygonAnnotationOptions> {

    @Override
    protected PolygonAnnotation newAnnotation(PolygonAnnotationOptions options) {
        return new PolygonAnnotation(options);
    }
}
