// Stands in for the Mapbox Maps SDK's AnnotationManager (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

/**
 * What AnnotationPlugin.createAnnotationManager hands back; cast to the manager of the type asked.
 */
public interface AnnotationManager {
    void deleteAll();
}
