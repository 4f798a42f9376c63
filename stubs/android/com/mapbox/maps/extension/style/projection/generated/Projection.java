// Stands in for the Mapbox Maps SDK's style Projection (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.projection.generated;

import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName;

public final class Projection {
    private final ProjectionName name;

    public Projection(ProjectionName name) {
        this.name = name;
    }

    public void bindTo(Style style) {
        style.setStyleProjection(name.getValue());
    }
}
