// Stands in for the Mapbox Maps SDK's CameraOptions (not the real SDK; no rendering).
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * A camera change: each value left null keeps the camera's current one.
 */
public final class CameraOptions {
    /**
     * This stub keeps only centre, zoom, pitch and bearing; the Mapbox SDK's CameraOptions also
     * carries padding and anchor.
     */
    private final Point center;
    private final Double zoom;
    private final Double pitch;
    private final Double bearing;

    private CameraOptions(Builder builder) {
        this.center = builder.center;
        this.zoom = builder.zoom;
        this.pitch = builder.pitch;
        this.bearing = builder.bearing;
    }

    public Point getCenter() {
        return center;
    }

    public Double getZoom() {
        return zoom;
    }

    public Double getPitch() {
        return pitch;
    }

    public Double getBearing() {
        return bearing;
    }

    public static final class Builder {
        private Point center;
        private Double zoom;
        private Double pitch;
        private Double bearing;

        public Builder center(Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder pitch(Double pitch) {
            this.pitch = pitch;
            return this;
        }

        public Builder bearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(this);
        }
    }
}
