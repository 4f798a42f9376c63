/*
 * Holds text style, zoom range, flags, a tag and a list of point items for a points overlay before
 * it is built. Setters return this so calls can chain, add and addAll append items, and getItems
 * hands back the live list rather than a copy.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

class PointsOverlayOptions {
    /**
     * The declared values are the defaults whenever a constructor or setter does not replace them;
     * the zoom range defaults to 0 through 15.
     */
    protected int textSizeLevel = 16;
    protected boolean checkCollision = true;

    protected int textColor = 0xffff0000;
    protected int textOutlineColor = 0xffff0000;

    protected float minZoom = 0.0F;
    protected float maxZoom = 15.0F;

    protected boolean clickable = true;
    protected boolean isVisible = true;

    protected int tag = 0;
    protected List<PointsOverlayItem> items = new ArrayList<PointsOverlayItem>();

    public PointsOverlayOptions() {
    }

    /**
     * Leaves the zoom range, clickable, visibility, tag and items at their declared defaults.
     */
    public PointsOverlayOptions(int textSizeLevel, boolean checkCollision, int textColor, int textOutlineColor) {
        this.textSizeLevel = textSizeLevel;
        this.checkCollision = checkCollision;
        this.textColor = textColor;
        this.textOutlineColor = textOutlineColor;
    }

    /**
     * This is the only constructor that also sets the zoom range; clickable, visibility, tag and
     * items keep their defaults.
     */
    public PointsOverlayOptions(int textSizeLevel, boolean checkCollision, int textColor, int textOutlineColor, float minZoom, float maxZoom) {
        this.textSizeLevel = textSizeLevel;
        this.checkCollision = checkCollision;
        this.textColor = textColor;
        this.textOutlineColor = textOutlineColor;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    /**
     * Skips an item that is already present. PointsOverlayItem does not override equals, so
     * contains compares identity: the same instance added twice gives one entry, but two separate
     * items with equal values both go in.
     */
    public void add(PointsOverlayItem item) {
        if (items != null && items.contains(item)) {
            return;
        }

        // Recreates the list when the field is null, so adding still works in that case.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    /**
     * Unlike add, this appends every element with no presence check, so duplicates can enter the
     * list.
     */
    public void addAll(List<PointsOverlayItem> itemList) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(itemList);
    }

    public PointsOverlayOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PointsOverlayOptions checkCollision(boolean checkCollision) {
        this.checkCollision = checkCollision;
        return this;
    }

    public PointsOverlayOptions maxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public PointsOverlayOptions minZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public PointsOverlayOptions tag(int tag) {
        this.tag = tag;
        return this;
    }

    public PointsOverlayOptions textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public PointsOverlayOptions textOutlineColor(int textOutlineColor) {
        this.textOutlineColor = textOutlineColor;
        return this;
    }

    public PointsOverlayOptions textSizeLevel(int textSizeLevel) {
        this.textSizeLevel = textSizeLevel;
        return this;
    }

    public PointsOverlayOptions visible(boolean visible) {
        isVisible = visible;
        return this;
    }

    public boolean isCheckCollision() {
        return checkCollision;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public int getTextSizeLevel() {
        return textSizeLevel;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextOutlineColor() {
        return textOutlineColor;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Returns the list itself, so changes made through it alter these options.
     */
    public List<PointsOverlayItem> getItems() {
        return items;
    }

    /**
     * One point entry holding a map position, an icon id and a label, set through the constructor
     * or the chainable setters.
     */
    public static class PointsOverlayItem {

        protected LatLng latLng;

        protected String text;

        protected int iconId;

        /**
         * Leaves latLng and text null and iconId 0 until the setters fill them.
         */
        public PointsOverlayItem() {

        }

        public PointsOverlayItem(LatLng latLng, int iconId, String text) {
            this.latLng = latLng;
            this.iconId = iconId;
            this.text = text;
        }

        public int getIconId() {
            return iconId;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public String getText() {
            return text;
        }

        public PointsOverlayItem iconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public PointsOverlayItem latLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public PointsOverlayItem text(String text) {
            this.text = text;
            return this;
        }

    }
}
