/*
 * Collects the geometry and styling of a navigation arrow through chained setters that each return
 * this, so a caller can build one in a single expression. The point list starts null and is
 * created on the first add call, after which all three add methods append to that same list. The
 * object also travels through an Android Parcel: writeToParcel and the Parcel constructor handle
 * eleven values in one fixed order, so any field added to one must be added to the other at the
 * same position.
 */
package com.talrirex.minenavi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.navi.ArrowInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigateArrowOptions implements Parcelable {

    /**
     * Null until one of the add methods runs; getPoints hands out this live list itself, so
     * changes made by a caller show up here.
     */
    protected List<LatLng> points;
    protected float width;
    protected int topColor;
    protected int sideColor;
    protected int borderColor;
    protected float borderWidth;
    protected float height;
    protected int zLevel;
    protected ArrowInfo arrowInfo; //要绘制的箭头类型

    /**
     * enableBorder and isVisible start true and layer starts at 0, while the numeric fields above
     * without an initializer start at 0.
     */
    protected boolean enableBorder = true;
    protected boolean isVisible = true;
    protected int layer = 0;

    public NavigateArrowOptions() {
    }

    public NavigateArrowOptions(ArrowInfo arrowInfo) {
        this.arrowInfo = arrowInfo;
    }

    public NavigateArrowOptions add(LatLng point) {
        if (points == null) {
            points = new ArrayList<>();
        }
        points.add(point);
        return this;
    }

    /**
     * Arrays.asList wraps the varargs array, so passing a null array instead of points throws
     * NullPointerException; a call with no arguments adds nothing but still creates the list.
     */
    public NavigateArrowOptions add(LatLng... points) {
        if (this.points == null) {
            this.points = new ArrayList<>();
        }
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /**
     * The elements are copied into this object's own list, so later changes to the argument list
     * do not reach it; a null argument throws NullPointerException.
     */
    public NavigateArrowOptions addAll(List<LatLng> points) {
        if (this.points == null) {
            this.points = new ArrayList<>();

        }
        this.points.addAll(points);
        return this;
    }

    public NavigateArrowOptions width(float width) {
        this.width = width;
        return this;
    }

    public NavigateArrowOptions topColor(int topColor) {
        this.topColor = topColor;
        return this;
    }

    public NavigateArrowOptions sideColor(int sideColor) {
        this.sideColor = sideColor;
        return this;
    }


    public NavigateArrowOptions height(float height) {
        this.height = height;
        return this;
    }


    public NavigateArrowOptions borderColor(int color) {
        this.borderColor = color;
        return this;
    }

    public NavigateArrowOptions borderWidth(float width) {
        this.borderWidth = width;
        return this;
    }

    public NavigateArrowOptions enableBorder(boolean enable) {
        this.enableBorder = enable;
        return this;
    }



    public NavigateArrowOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }


    public NavigateArrowOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }


    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getTopColor() {
        return topColor;
    }

    public int getSideColor() {
        return sideColor;
    }

    public float getHeight() {
        return height;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getZLevel() {
        return zLevel;
    }

    public boolean isEnableBorder() {
        return enableBorder;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public NavigateArrowOptions layer(int layer) {
        this.layer = layer;
        return this;
    }

    public int getLayer() {
        return layer;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a null points list is written as a null
     * typed list and comes back null, so getPoints can still return null.
     */
    public NavigateArrowOptions(Parcel in) {
        points = in.createTypedArrayList(LatLng.CREATOR);
        width = in.readFloat();
        topColor = in.readInt();
        sideColor = in.readInt();
        borderColor = in.readInt();
        borderWidth = in.readFloat();
        height = in.readFloat();
        zLevel = in.readInt();
        // Booleans are carried as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        enableBorder = in.readByte() != 0;
        isVisible = in.readByte() != 0;
        layer = in.readInt();
    }

    public static final Creator<NavigateArrowOptions> CREATOR = new Creator<NavigateArrowOptions>() {
        @Override
        public NavigateArrowOptions createFromParcel(Parcel in) {
            return new NavigateArrowOptions(in);
        }

        @Override
        public NavigateArrowOptions[] newArray(int size) {
            return new NavigateArrowOptions[size];
        }
    };


    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: points, width, topColor, sideColor, borderColor,
        // borderWidth, height, zLevel, enableBorder, isVisible, layer.
        dest.writeTypedList(points);
        dest.writeFloat(width);
        dest.writeInt(topColor);
        dest.writeInt(sideColor);
        dest.writeInt(borderColor);
        dest.writeFloat(borderWidth);
        dest.writeFloat(height);
        dest.writeInt(zLevel);
        dest.writeByte((byte) (enableBorder ? 1 : 0));
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(layer);
    }

    public ArrowInfo getArrowInfo() {
        return arrowInfo;
    }

    public NavigateArrowOptions arrowInfo(ArrowInfo arrowInfo) {
        this.arrowInfo = arrowInfo;
        return this;
    }
}
