// Stands in for the Mapbox Maps SDK's Scheme (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.sources.generated;

/**
 * Tile coordinate scheme of a tile set.
 */
public enum Scheme {
    XYZ
}
