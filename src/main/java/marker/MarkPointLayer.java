package marker;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * KeyValueStore created with the name "markPoint".
 */
public final class MarkPointLayer extends KeyValueStore {
    /**
     * Every instance passes the same fixed store name.
     */
    public MarkPointLayer() {
        super("markPoint");
    }
}
