// Stands in for the Mapbox Maps SDK's CameraState (not the real SDK; no rendering).
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * The map camera at one moment: centre, zoom, pitch and bearing (degrees).
 */
public final class CameraState {
    private final Point center;
    private final double zoom;
    private final double pitch;
    private final double bearing;

    CameraState(Point center, double zoom, double pitch, double bearing) {
        this.center = center;
        this.zoom = zoom;
        this.pitch = pitch;
        this.bearing = bearing;
    }

    public Point getCenter() {
        return center;
    }

    public double getZoom() {
        return zoom;
    }

    public double getPitch() {
        return pitch;
    }

    public double getBearing() {
        return bearing;
    }

    boolean sameAs(CameraState other) {
        return center.equals(other.center) && zoom == other.zoom && pitch == other.pitch
                && bearing == other.bearing;
    }
}
