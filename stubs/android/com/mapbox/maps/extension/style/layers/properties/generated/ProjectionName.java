// Stands in for the Mapbox Maps SDK's ProjectionName (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum ProjectionName {
    GLOBE("globe");

    private final String value;

    ProjectionName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
