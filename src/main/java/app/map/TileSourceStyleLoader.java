/*
 * Sets up the base map when the style loads. It switches the projection to globe, then builds a
 * 128-pixel raster source from the tile set under the caller's sourceId. Finally it adds a layer
 * with the owner's basemapLayerId that reads from that source. LayerStyleLoader and
 * RasterLayerStyleLoader later position their layers against that same basemapLayerId.
 */
package app.map;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.Style;
import com.mapbox.maps.TileCacheBudget;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.ProjectionName;
import com.mapbox.maps.extension.style.projection.generated.Projection;
import com.mapbox.maps.extension.style.sources.TileSet;
import com.mapbox.maps.extension.style.sources.generated.RasterSource;

/**
 * 地图样式加载完成后，切换为球面投影，创建并绑定瓦片数据源和底图图层
 */
public final class TileSourceStyleLoader implements Style.OnStyleLoaded {

    public final MapManagerImpl owner;
    public final TileSet tileSet;
    public final TileCacheBudget cacheBudget;
    public final String sourceId;
    public final double minimumTileUpdateInterval;

    public TileSourceStyleLoader(MapManagerImpl mm, String sourceId, TileSet tileSet, TileCacheBudget cacheBudget, double minimumTileUpdateInterval) {
        this.owner = mm;
        this.sourceId = sourceId;
        this.tileSet = tileSet;
        this.cacheBudget = cacheBudget;
        this.minimumTileUpdateInterval = minimumTileUpdateInterval;
    }

    @Override
    public void onStyleLoaded(Style style) {
        RasterLayer layer;
        MapManagerImpl mm = this.owner;
        String sourceId = this.sourceId;
        TileSet tileSet = this.tileSet;
        TileCacheBudget cacheBudget = this.cacheBudget;
        double minUpdateInterval = this.minimumTileUpdateInterval;
        // getClass throws NullPointerException when owner is null, before the projection is
        // changed.
        mm.getClass();
        // The projection is bound first, so it is already set to globe before the basemap source
        // and layer are added.
        new Projection(ProjectionName.GLOBE).bindTo(style);
        RasterSource source = new RasterSource.Builder(sourceId).tileSet(tileSet).tileSize(128).tileRequestsDelay(40).tileCacheBudget(cacheBudget).minimumTileUpdateInterval(minUpdateInterval).build();
        // The layer id is mm.basemapLayerId, so loaders that position relative to that id depend on
        // this layer existing.
        layer = new RasterLayer(mm.basemapLayerId, sourceId);
        source.bindTo(style);
        // An all-null position gives no reference layer, unlike the other loaders, which place
        // their layers against this one.
        layer.bindTo(style, new LayerPosition(null, null, null));
    }
}
