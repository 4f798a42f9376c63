/*
 * A style-loaded callback that binds a raster source and layer, both built by the caller, and
 * inserts the layer relative to beforeId. The type value is stored, but every branch of the
 * constructor and of onStyleLoaded does the same thing. Types 0, 1 and 5, for example, all give
 * the same result.
 */
package app.map;

import com.mapbox.maps.LayerPosition;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.generated.RasterLayer;
import com.mapbox.maps.extension.style.sources.generated.RasterSource;

/**
 * 地图样式加载完成后，绑定栅格数据源，并将栅格图层插入到指定图层之下
 */
public final class RasterStyleLoader implements Style.OnStyleLoaded {

    public final int type;
    public final RasterSource source;
    public final RasterLayer layer;
    public final String beforeId;

    public RasterStyleLoader(RasterSource source, RasterLayer layer, String beforeId, int type) {
        switch(type) {
            case 0: 
                this.source = source;
                this.layer = layer;
                this.beforeId = beforeId;
                break;
            case 1: 
                this.source = source;
                this.layer = layer;
                this.beforeId = beforeId;
                break;
            default: 
                this.source = source;
                this.layer = layer;
                this.beforeId = beforeId;
                break;
        }
        this.type = type;
    }

    @Override
    public void onStyleLoaded(Style style) {
        RasterLayer layer;
        RasterSource source;
        switch(this.type) {
            case 0: {
                source = this.source;
                layer = this.layer;
                String beforeId = this.beforeId;
                source.bindTo(style);
                // beforeId is passed as the "below" argument. When beforeId is null, the position
                // has no reference at all, the same position TileSourceStyleLoader uses for the
                // basemap.
                layer.bindTo(style, new LayerPosition(null, beforeId, null));
                return;
            }
            case 1: {
                source = this.source;
                layer = this.layer;
                String beforeId = this.beforeId;
                source.bindTo(style);
                layer.bindTo(style, new LayerPosition(null, beforeId, null));
                return;
            }
            default: {
                source = this.source;
                layer = this.layer;
                String beforeId = this.beforeId;
                source.bindTo(style);
                layer.bindTo(style, new LayerPosition(null, beforeId, null));
                return;
            }
        }
    }
}
