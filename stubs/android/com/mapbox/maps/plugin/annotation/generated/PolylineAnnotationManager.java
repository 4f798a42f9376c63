// Stands in for the Mapbox Maps SDK's PolylineAnnotationManager (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps polyline annotations and their click listeners. With no touch handling on the stand-in
 * map, performClick is how a click reaches the listeners.
 */
public class PolylineAnnotationManager extends AnnotationManagerImpl<PolylineAnnotation, PolylineAnnotationOptions> {
    private final List<OnPolylineAnnotationClickListener> clickListeners = new ArrayList<>();

    @Override
    protected PolylineAnnotation newAnnotation(PolylineAnnotationOptions options) {
        return new PolylineAnnotation(options);
    }

    public void addClickListener(OnPolylineAnnotationClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(OnPolylineAnnotationClickListener listener) {
        clickListeners.remove(listener);
    }

    public List<OnPolylineAnnotationClickListener> getClickListeners() {
        return clickListeners;
    }

    /**
     * Clicks an annotation this manager holds: the click listeners are asked in the order they
     * were added until one returns true. Returns whether one did.
     */
    public boolean performClick(PolylineAnnotation annotation) {
        if (!getAnnotations().contains(annotation)) {
            return false;
        }
        for (OnPolylineAnnotationClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onAnnotationClick(annotation)) {
                return true;
            }
        }
        return false;
    }
}
