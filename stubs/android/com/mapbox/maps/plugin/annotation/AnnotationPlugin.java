// Stands in for the Mapbox Maps SDK's AnnotationPlugin (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the annotation managers of a map view and drops them again.
 */
public class AnnotationPlugin {
    private final List<AnnotationManager> managers = new ArrayList<>();

    public AnnotationManager createAnnotationManager(AnnotationType type, AnnotationConfig config) {
        AnnotationManager manager;
        switch (type) {
            case PointAnnotation:
                manager = new PointAnnotationManager();
                break;
            case PolylineAnnotation:
                manager = new PolylineAnnotationManager();
                break;
            default:
                manager = new PolygonAnnotationManager();
                break;
        }
        managers.add(manager);
        return manager;
    }

    /**
     * The manager's annotations go with it.
     */
    public void removeAnnotationManager(AnnotationManager manager) {
        if (managers.remove(manager)) {
            manager.deleteAll();
        }
    }

    public void cleanup() {
        for (AnnotationManager manager : managers) {
            manager.deleteAll();
        }
        managers.clear();
    }
}
