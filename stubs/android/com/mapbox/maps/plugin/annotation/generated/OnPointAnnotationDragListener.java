// Stands in for the Mapbox Maps SDK's OnPointAnnotationDragListener (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.Annotation;

public interface OnPointAnnotationDragListener {

    void onAnnotationDragStarted(Annotation annotation);

    void onAnnotationDrag(Annotation annotation);

    void onAnnotationDragFinished(Annotation annotation);
}
