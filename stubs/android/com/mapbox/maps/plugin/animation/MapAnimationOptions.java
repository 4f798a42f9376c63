// Stands in for the Mapbox Maps SDK's MapAnimationOptions (not the real SDK; no rendering).
package com.mapbox.maps.plugin.animation;

public final class MapAnimationOptions {
    final Long duration;

    private MapAnimationOptions(Builder builder) {
        this.duration = builder.duration;
    }

    public static final class Builder {
        private Long duration;

        /**
         * Animation length in milliseconds.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public MapAnimationOptions build() {
            return new MapAnimationOptions(this);
        }
    }
}
