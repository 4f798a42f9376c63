// Stands in for the Mapbox Maps SDK's AnnotationManagerImpl (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

import com.mapbox.maps.MapboxMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the annotations made from options of type O until they are deleted. Nothing is drawn.
 * Called from another thread, the annotations are added and deleted on the main looper.
 */
public abstract class AnnotationManagerImpl<T extends Annotation, O> implements AnnotationManager {
    private final List<T> annotations = new ArrayList<>();

    protected abstract T newAnnotation(O options);

    public T create(O options) {
        T annotation = newAnnotation(options);
        onMain(() -> annotations.add(annotation));
        return annotation;
    }

    public List<T> create(List<O> options) {
        List<T> created = new ArrayList<>();
        for (O option : options) {
            created.add(create(option));
        }
        return created;
    }

    /**
     * An annotation's setters change it in place and nothing is drawn, so there is nothing to
     * push.
     */
    public void update(T annotation) {
    }

    public void update(List<T> annotations) {
    }

    public void delete(T annotation) {
        onMain(() -> annotations.remove(annotation));
    }

    public void delete(List<T> annotations) {
        List<T> deleted = new ArrayList<>(annotations);
        onMain(() -> this.annotations.removeAll(deleted));
    }

    @Override
    public void deleteAll() {
        onMain(annotations::clear);
    }

    public List<T> getAnnotations() {
        return Collections.unmodifiableList(annotations);
    }

    private static void onMain(Runnable work) {
        if (!MapboxMap.postedToMain(work)) {
            work.run();
        }
    }
}
