// Stands in for the Mapbox Maps SDK's MapLoaded event (not the real SDK; no rendering).
package com.mapbox.maps;

/**
 * Event sent to map-loaded subscribers once a style has loaded.
 */
public final class MapLoaded {
    MapLoaded() {
    }
}
