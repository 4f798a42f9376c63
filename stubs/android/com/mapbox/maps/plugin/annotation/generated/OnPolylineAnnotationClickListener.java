// Stands in for the Mapbox Maps SDK's OnPolylineAnnotationClickListener (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.Annotation;

/**
 * Told of a click on a polyline annotation; returns true when it has handled the click. The
 * app's listeners implement one form or the other, each of which hands on to the other.
 */
public interface OnPolylineAnnotationClickListener {

    default boolean onAnnotationClick(PolylineAnnotation annotation) {
        return onAnnotationClick((Annotation) annotation);
    }

    default boolean onAnnotationClick(Annotation annotation) {
        return onAnnotationClick((PolylineAnnotation) annotation);
    }
}
