// Stands in for the Mapbox Maps SDK's MapLoadedCallback (not the real SDK; no rendering).
package com.mapbox.maps;

public interface MapLoadedCallback {
    void run(MapLoaded mapLoaded);
}
