// Stands in for the Mapbox Maps SDK's AnnotationSourceOptions (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

public final class AnnotationSourceOptions {
    private final Long maxZoom;

    public AnnotationSourceOptions(Long maxZoom) {
        this.maxZoom = maxZoom;
    }
}
