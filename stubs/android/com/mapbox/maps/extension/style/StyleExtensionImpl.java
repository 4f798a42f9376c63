// Stands in for the Mapbox Maps SDK's StyleExtensionImpl (not the real SDK; no rendering).
package com.mapbox.maps.extension.style;

import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.projection.generated.Projection;
import com.mapbox.maps.extension.style.sources.Source;
import java.util.ArrayList;
import java.util.List;

/**
 * A style JSON plus the projection, sources and layers that MapboxMap.loadStyle adds to it once
 * it has loaded.
 */
public final class StyleExtensionImpl {
    private final String style;
    private final Projection projection;
    private final List<Source> sources;
    /**
     * Layers hold no position in this stub, unlike the SDK's style extension, whose layer list
     * pairs each layer with the position it is to be added at.
     */
    private final List<RasterLayer> layers;

    private StyleExtensionImpl(Builder builder) {
        this.style = builder.style;
        this.projection = builder.projection;
        this.sources = new ArrayList<>(builder.sources);
        this.layers = new ArrayList<>(builder.layers);
    }

    public String getStyle() {
        return style;
    }

    public Projection getProjection() {
        return projection;
    }

    public List<Source> getSources() {
        return sources;
    }

    public List<RasterLayer> getLayers() {
        return layers;
    }

    public static final class Builder {
        private final String style;
        private Projection projection;
        private final List<Source> sources = new ArrayList<>();
        private final List<RasterLayer> layers = new ArrayList<>();

        public Builder(String style) {
            this.style = style;
        }

        public void setProjection(Projection projection) {
            this.projection = projection;
        }

        public void addSource(Source source) {
            sources.add(source);
        }

        public void addLayer(RasterLayer layer) {
            layers.add(layer);
        }

        public StyleExtensionImpl build() {
            return new StyleExtensionImpl(this);
        }
    }
}
