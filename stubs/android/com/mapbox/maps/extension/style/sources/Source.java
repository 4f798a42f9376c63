// Stands in for the Mapbox Maps SDK's style Source (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.sources;

import com.mapbox.maps.Style;

/**
 * A style source, known to the style by its id.
 */
public abstract class Source {
    private final String sourceId;

    protected Source(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Adds this source to the style; an id the style already holds is refused.
     */
    public void bindTo(Style style) {
        style.addStyleSource(sourceId);
    }
}
