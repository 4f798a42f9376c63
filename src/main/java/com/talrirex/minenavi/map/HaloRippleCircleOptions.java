/*
 * Builder-style holder for ripple circles. Each item pairs a LatLng with an ARGB colour, and the
 * options keep an item list plus a maximum radius that defaults to 30.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class HaloRippleCircleOptions {

    public static class HaloRippleCircleItem {
        protected LatLng latLng;
        /**
         * Defaults to opaque black, argb(255,0,0,0).
         */
        protected int color = Color.argb(255,0,0,0);
        public HaloRippleCircleItem() {
        }
        public HaloRippleCircleItem(LatLng latLng) {
            this.latLng = latLng;
        }
        public LatLng getLatLng() {
            return this.latLng;
        }
        public HaloRippleCircleItem latLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }
        public int getColor() {
            return this.color;
        }

        public HaloRippleCircleItem color(int color) {
            this.color = color;
            return this;
        }
    }

    /**
     * Stays null until the first add or addAll, so getItems returns null on a fresh object and
     * otherwise returns the live list.
     */
    protected List<HaloRippleCircleItem> items;
    protected float maxRadius = 30;

    public void add(HaloRippleCircleItem option) {
        if (this.equals(option)) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(option);
    }

    /**
     * Appends every element without filtering or deduplication; options itself must be non-null.
     */
    public void addAll(List<HaloRippleCircleItem> options) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(options);
    }
    public List<HaloRippleCircleItem> getItems() {
        return this.items;
    }

    public float getMaxRadius() {
        return this.maxRadius;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public HaloRippleCircleOptions maxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        return this;
    }

}
