/*
 * Collects marker layer settings and items in plain fields: the zoom range, named icons from files
 * and bitmaps, collision and rotation flags, text and outline colors, preferred direction and the
 * item list. Each setting method stores its value and returns this for chaining. No native call is
 * made here.
 */
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerLayerOptions {
    protected Vector2DF range;
    protected Map<String, String> iconFileMap = new HashMap<String, String>();
    protected Map<String, Bitmap> iconBitmapMap = new HashMap<String, Bitmap>();
    protected boolean isIconRotatingWithMap = true;
    protected boolean isCollision = true;
    /**
     * Color.argb(255, 0, 0, 0) is 0xFF000000, opaque black, which is the default for both the text
     * and the outline.
     */
    protected int textColor = Color.argb(255, 0, 0, 0);
    protected int textOutColor = Color.argb(255, 0, 0, 0);
    /**
     * Defaults to Direction.right, code 4.
     */
    protected int direction = MarkerLayer.Direction.right;
    protected List<MarkerItem> items = new ArrayList<MarkerItem>();

    /**
     * Null items and items already in the list are skipped. MarkerItem does not override equals,
     * so contains matches only the same object.
     */
    public void add(MarkerItem item) {
        if (null == item || (null != items && items.contains(item))) {
            return;
        }
        if (null == items) {
            items = new ArrayList<MarkerItem>();
        }
        items.add(item);
    }

    /**
     * Unlike add, this neither skips nulls nor removes duplicates. The argument itself must be
     * non-null, since ArrayList.addAll throws on null.
     */
    public void addAll(List<MarkerItem> items) {
        if (null == this.items) {
            this.items = new ArrayList<MarkerItem>();
        }
        this.items.addAll(items);
    }

    public MarkerLayerOptions enableCollision(boolean enable) {
        isCollision = enable;
        return this;
    }

    public MarkerLayerOptions enableIconRotatingWithMap(boolean enable) {
        isIconRotatingWithMap = enable;
        return this;
    }

    public MarkerLayerOptions iconWithBitmap(String name, Bitmap bitmap) {
        // Registering a name again replaces its earlier bitmap. The same holds for file names in
        // iconWithFile.
        iconBitmapMap.put(name, bitmap);
        return this;
    }

    public MarkerLayerOptions iconWithFile(String name, String file) {
        iconFileMap.put(name, file);
        return this;
    }

    public MarkerLayerOptions preferredDirection(int preferredDirection) {
        direction = preferredDirection;
        return this;
    }

    public MarkerLayerOptions textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public MarkerLayerOptions textOutColor(int textOutColor) {
        this.textOutColor = textOutColor;
        return this;
    }

    public MarkerLayerOptions zoomlevelRange(Vector2DF range) {
        this.range = range;
        return this;
    }
}
