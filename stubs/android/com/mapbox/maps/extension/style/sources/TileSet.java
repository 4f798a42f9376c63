// Stands in for the Mapbox Maps SDK's TileSet (not the real SDK; no rendering).
package com.mapbox.maps.extension.style.sources;

import com.mapbox.maps.extension.style.sources.generated.Scheme;
import java.util.ArrayList;
import java.util.List;

/**
 * A TileJSON description of a tile source: its URL templates, scheme, zoom range and centre. No
 * tile is fetched.
 */
public final class TileSet {
    private final String tilejson;
    private final List<String> tiles;
    private final String name;
    private final Scheme scheme;
    private final Integer minZoom;
    private final Integer maxZoom;
    private final List<Double> center;

    /**
     * The values are stored here but nothing reads them, unlike the SDK, whose tile set values
     * become the raster source's properties once the tile set is given to it.
     */
    private TileSet(Builder builder) {
        this.tilejson = builder.tilejson;
        this.tiles = builder.tiles;
        this.name = builder.name;
        this.scheme = builder.scheme;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
        this.center = builder.center;
    }

    public static final class Builder {
        private final String tilejson;
        private final List<String> tiles;
        private String name;
        private Scheme scheme;
        private Integer minZoom;
        private Integer maxZoom;
        private List<Double> center;

        public Builder(String tilejson, List<String> tiles) {
            this.tilejson = tilejson;
            this.tiles = new ArrayList<>(tiles);
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder scheme(Scheme scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder minZoom(int minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(int maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public Builder center(List<Double> center) {
            this.center = new ArrayList<>(center);
            return this;
        }

        public TileSet build() {
            return new TileSet(this);
        }
    }
}
