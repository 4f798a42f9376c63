/*
 * Collects the settings for one cluster layer, namely zoom range, cluster radius, style sheet path
 * and visibility, together with the points to be clustered. Setters return the same object so
 * calls can be chained. Points are gathered through add, which skips a point already in the list,
 * or addAll, which appends without checking. Values are stored and read back here as given.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级聚合配置
 */
public final class SuperclusterOptions {
    /**
     * Default zoom range 0 to 19 and radius 2.3 apply when the no-argument constructor is used.
     */
    protected int minZoom = 0;
    protected int maxZoom = 19;
    protected float radius = 2.3f;
    protected String styleSheetFile;
    /**
     * Starts as an empty list, so add and addAll can append to it right away.
     */
    protected List<SuperclusterItem> items = new ArrayList<>();
    protected boolean isVisible = true;


    public SuperclusterOptions() {
    }

    public SuperclusterOptions(int minZoom, int maxZoom, float radius) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.radius = radius;
    }

    /**
     * 添加数据
     *
     * @param item 插入数据
     */
    public void add(SuperclusterItem item) {
        // The duplicate check uses contains, which relies on SuperclusterItem equality;
        // SuperclusterItem does not override equals, so only the very same instance counts as
        // already present. The check scans the whole list on each call.
        if (items != null && items.contains(item)) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    /**
     * 添加多个数据
     *
     * @param items 插入数据列表
     */
    public void addAll(List<SuperclusterItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Unlike add, there is no duplicate check here: items already present, or repeated within
        // the argument, are appended again.
        this.items.addAll(items);
    }

    /**
     * Returns the internal list itself, so changes made through it change these options.
     */
    public List<SuperclusterItem> getItems() {
        return items;
    }

    /**
     * 获取聚合显示的最大级别
     *
     * @return zoom 聚合最大显示级别
     */
    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * 获取聚合显示的最小级别
     *
     * @return zoom 聚合最小显示级别
     */
    public int getMinZoom() {
        return minZoom;
    }

    /**
     * 获取一次聚合的半径
     *
     * @return radius 一次聚合的半径
     */
    public float getRadius() {
        return radius;
    }

    /**
     * 获取图层样式单
     *
     * @return 图层样式单，包含文件名
     */
    public String getStyleSheetFile() {
        return styleSheetFile;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置聚合显示的最大级别
     * @param maxZoom 聚合最大显示级别
     * @return 聚合 options 对象
     */
    public SuperclusterOptions maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    /**
     * 设置聚合显示的最小级别
     * @param minZoom 聚合最小显示级别
     * @return 聚合 options 对象
     */
    public SuperclusterOptions minZoom(int minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    /**
     * 设置一次聚合的半径
     * @param radius 一次聚合的半径
     * @return 聚合 options 对象
     */
    public SuperclusterOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * 设置图层样式单
     * @param resId layers 文件路径
     * @return 聚合 options 对象
     */
    public SuperclusterOptions styleSheetFile(String resId) {
        this.styleSheetFile = resId;
        return this;
    }

    @Override
    public String toString() {
        // Includes the whole item list, so the string grows with the number of points.
        return "SuperclusterOptions{" +
                "minZoom=" + minZoom +
                ", maxZoom=" + maxZoom +
                ", radius=" + radius +
                ", styleSheetFile='" + styleSheetFile + '\'' +
                ", items=" + items +
                ", isVisible=" + isVisible +
                '}';
    }

    public SuperclusterOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }


    /**
     * Point to be clustered; equality is by identity, which is what the duplicate check in add
     * sees.
     */
    public static class SuperclusterItem {
        protected LatLng latLng;

        public SuperclusterItem(LatLng latLng) {
            this.latLng = latLng;
        }

        public SuperclusterItem() {
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
    }
}
