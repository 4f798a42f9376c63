// Stands in for the Mapbox Maps SDK's IconAnchor (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.layers.properties.generated;

/**
 * Which part of a point annotation's icon sits on its point.
 */
public enum IconAnchor {
    CENTER,
    BOTTOM
}
