// Stands in for the Mapbox Maps SDK's RasterSource (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.sources.generated;

import com.mapbox.maps.TileCacheBudget;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.TileSet;

/**
 * A raster tile source and its settings. No tile is fetched.
 */
public final class RasterSource extends Source {
    private final TileSet tileSet;
    private final Long tileSize;
    private final TileCacheBudget tileCacheBudget;
    private final Double tileRequestsDelay;
    private final Double minimumTileUpdateInterval;

    /**
     * Only the source id reaches the style when the source is bound; these settings are kept but
     * never read, unlike the SDK's raster source, which hands its tile set and settings to the
     * style with the id.
     */
    private RasterSource(Builder builder) {
        super(builder.sourceId);
        this.tileSet = builder.tileSet;
        this.tileSize = builder.tileSize;
        this.tileCacheBudget = builder.tileCacheBudget;
        this.tileRequestsDelay = builder.tileRequestsDelay;
        this.minimumTileUpdateInterval = builder.minimumTileUpdateInterval;
    }

    public static final class Builder {
        private final String sourceId;
        private TileSet tileSet;
        private Long tileSize;
        private TileCacheBudget tileCacheBudget;
        private Double tileRequestsDelay;
        private Double minimumTileUpdateInterval;

        public Builder(String sourceId) {
            this.sourceId = sourceId;
        }

        public Builder tileSet(TileSet tileSet) {
            this.tileSet = tileSet;
            return this;
        }

        public Builder tileSize(long tileSize) {
            this.tileSize = tileSize;
            return this;
        }

        public Builder tileCacheBudget(TileCacheBudget tileCacheBudget) {
            this.tileCacheBudget = tileCacheBudget;
            return this;
        }

        public Builder tileRequestsDelay(double tileRequestsDelay) {
            this.tileRequestsDelay = tileRequestsDelay;
            return this;
        }

        public Builder minimumTileUpdateInterval(double minimumTileUpdateInterval) {
            this.minimumTileUpdateInterval = minimumTileUpdateInterval;
            return this;
        }

        public RasterSource build() {
            return new RasterSource(this);
        }
    }
}
