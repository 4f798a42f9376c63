// Stands in for the Mapbox Maps SDK's AnnotationType (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

public enum AnnotationType {
    PointAnnotation,
    PolylineAnnotation,
    PolygonAnnotation
}
