// Stands in for the Mapbox Maps SDK's CameraAnimationsUtils (not the real SDK; no rendering).
package com.mapbox.maps.plugin.animation;

import com.mapbox.maps.MapView;

public final class CameraAnimationsUtils {
    private CameraAnimationsUtils() {
    }

    /**
     * The map view's camera plugin, or null once it has been removed.
     */
    public static CameraAnimationsPlugin getCamera(MapView mapView) {
        return mapView.getPlugin("MAPBOX_CAMERA_PLUGIN_ID");
    }
}
