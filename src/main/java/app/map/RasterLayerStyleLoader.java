/*
 * A style-loaded callback that builds a fresh 512-pixel raster source from a tile set and binds
 * it, then adds a raster layer over it placed above a reference layer. Type 0 uses the ids
 * "pos-source" and "pos-layer" and places the layer above the owner's basemapLayerId. Type 1 uses
 * the "map-add-pos" ids and places the layer above "map-add-layer". Because the ids differ, both
 * layers can exist in one style.
 */
package app.map;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.Style;
import com.mapbox.maps.TileCacheBudget;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.sources.TileSet;
import com.mapbox.maps.extension.style.sources.generated.RasterSource;

/**
 * 地图样式加载完成后，创建并绑定位置瓦片数据源和图层，置于指定图层之上
 */
public final class RasterLayerStyleLoader implements Style.OnStyleLoaded {

    public final int type;
    public final TileSet tileSet;
    public final TileCacheBudget cacheBudget;
    public final double minimumTileUpdateInterval;
    // type 为 0 时是 MapManagerImpl，否则是参照图层的 id
    public final Object data;

    /**
     * This constructor takes no layer id, so the reference is always "map-add-layer", and a layer
     * with that id must already be in the style.
     */
    public RasterLayerStyleLoader(TileSet tileSet, TileCacheBudget cacheBudget, double minimumTileUpdateInterval) {
        this.type = 1;
        this.tileSet = tileSet;
        this.cacheBudget = cacheBudget;
        this.minimumTileUpdateInterval = minimumTileUpdateInterval;
        this.data = "map-add-layer";
    }

    /**
     * This form sets type 0, and data holds the MapManagerImpl.
     */
    public RasterLayerStyleLoader(MapManagerImpl mm, TileSet tileSet, TileCacheBudget cacheBudget, double minimumTileUpdateInterval) {
        this.type = 0;
        this.data = mm;
        this.tileSet = tileSet;
        this.cacheBudget = cacheBudget;
        this.minimumTileUpdateInterval = minimumTileUpdateInterval;
    }

    @Override
    public void onStyleLoaded(Style style) {
        MapManagerImpl mm;
        switch(this.type) {
            case 0: {
                mm = (MapManagerImpl) this.data;
                // getClass throws NullPointerException when data is null, before anything is
                // built.
                mm.getClass();
                // Both branches use the same settings, 512-pixel tiles and a 40 request delay,
                // even though the builder calls come in a different order. TileSourceStyleLoader's
                // basemap uses 128-pixel tiles instead.
                RasterSource source = new RasterSource.Builder("pos-source").tileSet(this.tileSet).tileSize(512).tileRequestsDelay(40).tileCacheBudget(this.cacheBudget).minimumTileUpdateInterval(this.minimumTileUpdateInterval).build();
                RasterLayer layer = new RasterLayer("pos-layer", "pos-source");
                source.bindTo(style);
                // The "above" argument puts "pos-layer" directly over the basemap layer.
                layer.bindTo(style, new LayerPosition(mm.basemapLayerId, null, null));
                return;
            }
            default: {
                String id = (String)this.data;
                RasterSource source1 = new RasterSource.Builder("map-add-pos-source").tileSet(this.tileSet).tileSize(512).tileCacheBudget(this.cacheBudget).tileRequestsDelay(40).minimumTileUpdateInterval(this.minimumTileUpdateInterval).build();
                RasterLayer layer1 = new RasterLayer("map-add-pos-layer", "map-add-pos-source");
                source1.bindTo(style);
                // The cast assumes data is a String, which only the three-argument constructor
                // stores.
                layer1.bindTo(style, new LayerPosition(id, null, null));
                return;
            }
        }
    }
}
