/*
 * Describes a set of straight lines, each with its own start point, end point and color, plus one
 * width shared by all of them. Items are built with chained setters and gathered in a list that
 * stays null until addItem or setItems supplies one.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ODAirLineOptions {

    public static class ODAirLineItem {

        protected int color;
        protected LatLng mStartPoint;
        protected LatLng mEndPoint;

        public ODAirLineItem() {
            // Every constructor starts from opaque black: alpha 255 with zero red, green and blue.
            this.color = Color.argb(255,0,0,0);
        }

        public ODAirLineItem(LatLng startPoint, LatLng endPoint) {
            this.color = Color.argb(255,0,0,0);
            this.mStartPoint = startPoint;
            this.mEndPoint = endPoint;
        }

        public ODAirLineItem(LatLng startPoint, LatLng endPoint, int color) {
            // The default color set here is overwritten two lines later by the color argument.
            this.color = Color.argb(255,0,0,0);
            this.mStartPoint = startPoint;
            this.mEndPoint = endPoint;
            this.color = color;
        }

        public ODAirLineItem color(int color) {
            this.color = color;
            return this;
        }

        public ODAirLineItem startPoint(LatLng point) {
            this.mStartPoint = point;
            return this;
        }

        public LatLng getEndPoint() {
            return mEndPoint;
        }

        public int getColor() {
            return color;
        }

        public LatLng getStartPoint() {
            return mStartPoint;
        }

        public ODAirLineItem endPoint(LatLng point) {
            this.mEndPoint = point;
            return this;
        }


    }

    protected List<ODAirLineItem> items = null;
    protected float width;

    public void addItem(ODAirLineItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public List<ODAirLineItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later addItem calls append into that same list; passing
     * null returns to the lazy state, and the next addItem creates a fresh list.
     */
    public void setItems(List<ODAirLineItem> items) {
        this.items = items;
    }

    public ODAirLineOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }
}
