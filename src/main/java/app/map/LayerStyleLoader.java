/*
 * A style-loaded callback that attaches a raster source and layer, built by the caller, to the
 * style that has just loaded. It places the layer relative to the owner's basemapLayerId, so a
 * layer with that id must already be in the style, such as the one TileSourceStyleLoader creates.
 * The source is always bound before the layer.
 */
package app.map;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.RasterSource;

/**
 * 地图样式加载完成后，绑定栅格数据源，并将栅格图层插入到底图图层之下（type 为 0）或之上（其他）
 */
public final class LayerStyleLoader implements Style.OnStyleLoaded {

    public final int type;
    public final MapManagerImpl owner;
    public final RasterSource source;
    public final RasterLayer layer;

    /**
     * All three branches store the same three references. Only type, assigned after the switch,
     * changes what onStyleLoaded does.
     */
    public LayerStyleLoader(MapManagerImpl mm, RasterSource source, RasterLayer layer, int type) {
        switch(type) {
            case 0: {
                this.owner = mm;
                this.source = source;
                this.layer = layer;
                break;
            }
            case 1: {
                this.owner = mm;
                this.source = source;
                this.layer = layer;
                break;
            }
            default: {
                this.owner = mm;
                this.source = source;
                this.layer = layer;
                break;
            }
        }
        this.type = type;
    }

    @Override
    public void onStyleLoaded(Style style) {
        Source source;
        RasterLayer layer;
        switch(this.type) {
            case 0: {
                MapManagerImpl mm = this.owner;
                source = this.source;
                layer = this.layer;
                // getClass throws NullPointerException when owner is null, so that failure happens
                // before anything is bound to the style.
                mm.getClass();
                source.bindTo(style);
                // The basemap id is passed as the "below" argument, so this layer sits underneath
                // the basemap.
                layer.bindTo(style, new LayerPosition(null, mm.basemapLayerId, null));
                return;
            }
            case 1: {
                MapManagerImpl mm1 = this.owner;
                source = this.source;
                layer = this.layer;
                mm1.getClass();
                source.bindTo(style);
                // The basemap id is passed as the "above" argument. Every type other than 0 takes
                // this path, so type 2 places the layer exactly as type 1 does.
                layer.bindTo(style, new LayerPosition(mm1.basemapLayerId, null, null));
                return;
            }
            default: {
                MapManagerImpl mm2 = this.owner;
                source = this.source;
                layer = this.layer;
                mm2.getClass();
                source.bindTo(style);
                layer.bindTo(style, new LayerPosition(mm2.basemapLayerId, null, null));
                return;
            }
        }
    }
}
