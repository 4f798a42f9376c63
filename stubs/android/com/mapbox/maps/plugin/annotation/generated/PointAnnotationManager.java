// Stands in for the Mapbox Maps SDK's PointAnnotationManager (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps point annotations and their click and drag listeners. With no touch handling on the
 * stand-in map, performClick and performDrag are how a click or a drag reaches the listeners.
 */
public class PointAnnotationManager extends AnnotationManagerImpl<PointAnnotation, PointAnnotationOptions> {
    private final List<OnPointAnnotationClickListener> clickListeners = new ArrayList<>();
    private final List<OnPointAnnotationDragListener> dragListeners = new ArrayList<>();
    private Boolean iconAllowOverlap;

    @Override
    protected PointAnnotation newAnnotation(PointAnnotationOptions options) {
        return new PointAnnotation(options);
    }

    public void setIconAllowOverlap(Boolean iconAllowOverlap) {
        this.iconAllowOverlap = iconAllowOverlap;
    }

    public void addClickListener(OnPointAnnotationClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(OnPointAnnotationClickListener listener) {
        clickListeners.remove(listener);
    }

    public List<OnPointAnnotationClickListener> getClickListeners() {
        return clickListeners;
    }

    public void addDragListener(OnPointAnnotationDragListener listener) {
        dragListeners.add(listener);
    }

    public void removeDragListener(OnPointAnnotationDragListener listener) {
        dragListeners.remove(listener);
    }

    /**
     * Clicks an annotation this manager holds: the click listeners are asked in the order they
     * were added until one returns true. Returns whether one did.
     */
    public boolean performClick(PointAnnotation annotation) {
        if (!getAnnotations().contains(annotation)) {
            return false;
        }
        for (OnPointAnnotationClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onAnnotationClick(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drags a draggable annotation this manager holds to point, telling the drag listeners of
     * the start, the move and the end. Returns false, with no change, for any other annotation.
     */
    public boolean performDrag(PointAnnotation annotation, Point point) {
        if (!annotation.draggable || !getAnnotations().contains(annotation)) {
            return false;
        }
        List<OnPointAnnotationDragListener> listeners = new ArrayList<>(dragListeners);
        for (OnPointAnnotationDragListener listener : listeners) {
            listener.onAnnotationDragStarted(annotation);
        }
        annotation.setPoint(point);
        for (OnPointAnnotationDragListener listener : listeners) {
            listener.onAnnotationDrag(annotation);
        }
        for (OnPointAnnotationDragListener listener : listeners) {
            listener.onAnnotationDragFinished(annotation);
        }
        return true;
    }
}
