// Stands in for the Mapbox Maps SDK's AnnotationConfig (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

/**
 * The layer and source ids an annotation manager would draw into; nothing is drawn here.
 */
public final class AnnotationConfig {
    private final String belowLayerId;
    private final String layerId;
    private final String sourceId;
    private final AnnotationSourceOptions annotationSourceOptions;

    public AnnotationConfig(String belowLayerId, String layerId, String sourceId,
            AnnotationSourceOptions annotationSourceOptions) {
        this.belowLayerId = belowLayerId;
        this.layerId = layerId;
        this.sourceId = sourceId;
        this.annotationSourceOptions = annotationSourceOptions;
    }
}
