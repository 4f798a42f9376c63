/*
 * Builder-style holder of heat map layer settings: a zoom range defaulting to 0 through 19, a
 * radius, a style sheet path, visibility and the list of points to draw. Each setter returns this
 * so calls can be chained, and the getters read the values back.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HeatMapLayerOptions {

    protected int minZoom = 0;

    protected int maxZoom = 19;

    /**
     * 设置热力图半径
     */
    protected float radius = 0.5f;

    /**
     * 设置热力图样式
     */
    protected String styleSheetFile = "map3d/heatmap_style_sheet.json.png";

    /**
     * 添加到该 HeatMapLayer 下的HeatMapItem 集合
     */
    protected List<HeatMapItem> items = new ArrayList<HeatMapItem>();

    /**
     * 设置热力是否可显
     */
    protected boolean isVisible = true;

    public void add(HeatMapItem item) {
        // HeatMapItem does not override equals, so contains matches only the very same instance.
        // Two items with equal coordinates are both kept.
        if (items != null && items.contains(item)) {
            return;
        }
        // items is protected and can be replaced with null, so it is recreated lazily. Items are
        // appended in call order; null is not rejected, an item already held is.
        if (items == null) {
            items = new ArrayList<HeatMapItem>();
        }
        items.add(item);
    }

    public void addAll(List<HeatMapItem> itemList) {
        if (items == null) {
            items = new ArrayList<HeatMapItem>();
        }
        // Unlike add, this does not filter duplicates, so items already held are appended again as
        // given.
        items.addAll(itemList);
    }

    public List<HeatMapItem> getItems() {
        // Returns the live list, not a copy, so a caller's changes alter these options.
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

    public HeatMapLayerOptions maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public HeatMapLayerOptions minZoom(int minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapLayerOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    public HeatMapLayerOptions styleSheetFile(String styleSheetFile) {
        this.styleSheetFile = styleSheetFile;
        return this;
    }

    public HeatMapLayerOptions visible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    /**
     * One heat map point. Its latLng may be set at construction or later, and stays null if
     * neither happens.
     */
    public static class HeatMapItem {

        protected LatLng latLng;

        public HeatMapItem() {

        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        public HeatMapItem(LatLng latLng) {
            this.latLng = latLng;
        }
    }
}
