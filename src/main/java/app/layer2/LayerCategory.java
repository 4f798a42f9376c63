package app.layer2;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * 存储一个项, "layer"
 */
public final class LayerCategory extends KeyValueStore {
    /**
     * Store fixed to the name "layer", holding a single item.
     */
    public LayerCategory() {
        super("layer");
    }
}
