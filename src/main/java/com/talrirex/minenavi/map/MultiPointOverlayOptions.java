/*
 * Collects the settings for a multi-point overlay: the zoom range, radius, style sheet path,
 * visibility and a list of point items. The constructor sets zoom 0 to 15, radius 0.5, a bundled
 * style sheet path, an empty list and visible true. The setters return the same instance so calls
 * can be chained. add skips an item already in the list, while addAll appends without checking, so
 * duplicates can enter only through addAll. getItems returns the live list rather than a copy.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 创建多点图层的参数
 */

public class MultiPointOverlayOptions {

    public MultiPointOverlayOptions() {
        minZoom = 0;
        maxZoom = 15;
        radius = 0.5F;
        styleSheetFile = "map3d/multipointmap_style_sheet.json";
        items = new ArrayList<>();
        isVisible = true;
    }

    /**
     * One point wrapping a LatLng. It does not override equals, so add's contains check compares
     * by identity, and two items holding the same LatLng are both kept.
     */
    public static class MultiPointItem {
        public MultiPointItem() {
        }

        public MultiPointItem(LatLng pos) {
            latLng = pos;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public MultiPointItem latLng(LatLng pos) {
            latLng = pos;
            return this;
        }

        protected LatLng latLng;
    }

    /**
     * Items is rebuilt if null, which only happens if a subclass clears it. A null item is added
     * once; a second null is then found by contains and skipped.
     */
    public void add(MultiPointItem item) {
        if (items != null && items.contains(item))
            return;
        if (items == null)
            items = new ArrayList<>();
        items.add(item);
    }

    /**
     * itemList must be non-null, because ArrayList.addAll reads it; its items are appended in
     * order with no duplicate check.
     */
    public void addAll(List<MultiPointItem> itemList) {
        if (items == null)
            items = new ArrayList<>();
        items.addAll(itemList);
    }

    /**
     * Changes the caller makes to this list change the options directly.
     */
    public List<MultiPointItem> getItems() {
        return items;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public float getRadius() {
        return radius;
    }

    public String getStyleSheetFile() {
        return styleSheetFile;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public MultiPointOverlayOptions maxZoom(int zoom) {
        maxZoom = zoom;
        return this;
    }

    public MultiPointOverlayOptions minZoom(int zoom) {
        minZoom = zoom;
        return this;
    }

    public MultiPointOverlayOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    public MultiPointOverlayOptions styleSheetFile(String path) {
        styleSheetFile = path;
        return this;
    }

    public MultiPointOverlayOptions visible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    protected int minZoom;
    protected int maxZoom;
    protected float radius;
    protected String styleSheetFile;
    protected boolean isVisible;
    protected List<MultiPointItem> items;
}
