/*
 * Mutable holder that pairs a fixed key with a path, a bitmap, an index and a label, all set after
 * construction.
 */
package app.media;

import android.graphics.Bitmap;

public final class ThumbnailInfo {

    public final String key;
    public String path;
    public Bitmap thumbnail;
    public int index;
    public String label;

    public ThumbnailInfo(String key) {
        this.key = key;
    }
}
