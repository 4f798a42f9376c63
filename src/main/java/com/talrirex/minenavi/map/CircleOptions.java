/*
 * Collects the settings for a circle given by a LatLng centre and a radius in meters, together
 * with fill and stroke colours, stroke dash type and width, visibility and z-level. Each setter
 * stores one value and returns this, so calls can be chained. As a Parcelable, it writes its
 * fields in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

public class CircleOptions implements Parcelable {

    protected LatLng center;
    protected float radius;
    protected int fillColor;
    protected int strokeDottedLineType;
    protected float strokeWidth;
    protected int strokeColor;
    protected boolean isVisible;
    protected int zLevel;

    /**
     * Defaults: opaque black fill and stroke (alpha 255, RGB 0), a 4.0 stroke width, visible, and
     * z-level 0. `radius` stays 0 and `center` stays null until they are set.
     */
    public CircleOptions() {
        fillColor = Color.argb(255, 0, 0, 0);
        strokeDottedLineType = MineMapParam.DOTTEDLINE_TYPE_DEFAULT;
        strokeWidth = 4.0f;
        strokeColor = Color.argb(255, 0, 0, 0);
        isVisible = true;
        zLevel = 0;
    }

    /**
     * 圆心的地理坐标
     *
     * @param center
     */
    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * 设置填充颜色
     *
     * @param fillColor
     */
    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getFillColor() {
        return fillColor;
    }

    /**
     * The float field is widened to double on return.
     */
    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeDottedLineType() {
        return strokeDottedLineType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getzLevel() {
        return zLevel;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 设置圆的半径，单位：米
     *
     * @param radius
     */
    public CircleOptions radius(float radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions setStrokeDottedLineType(int strokeDottedLineType) {
        this.strokeDottedLineType = strokeDottedLineType;
        return this;
    }

    /**
     * 设置边框颜色
     *
     * @param strokeColor
     */
    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 边框宽度 默认：4.0像素
     *
     * @param strokeWidth
     */
    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * 设置我们的圆是否可见
     *
     * @param isVisible
     */
    public CircleOptions visible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order here must match the read order in the Parcel constructor field for
        // field. Reordering either side shifts every later value.
        dest.writeParcelable(this.center, flags);
        dest.writeFloat(this.radius);
        dest.writeInt(this.fillColor);
        dest.writeInt(this.strokeDottedLineType);
        dest.writeFloat(this.strokeWidth);
        dest.writeInt(this.strokeColor);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (this.isVisible ? 1 : 0));
        dest.writeInt(this.zLevel);
    }

    public CircleOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    public CircleOptions(Parcel in) {
        super();
        // These are the same defaults the no-argument constructor sets. Each one is then replaced
        // by the value read from the parcel below.
        fillColor = Color.argb(255, 0, 0, 0);
        strokeDottedLineType = MineMapParam.DOTTEDLINE_TYPE_DEFAULT;
        strokeWidth = 4.0f;
        strokeColor = Color.argb(255, 0, 0, 0);
        isVisible = true;
        zLevel = 0;
        // LatLng's class loader is passed so the nested Parcelable type can be resolved when the
        // centre is read.
        this.center = in.readParcelable(com.talrirex.minenavi.mapdal.LatLng.class.getClassLoader());
        this.radius = in.readFloat();
        this.fillColor = in.readInt();
        this.strokeDottedLineType = in.readInt();
        this.strokeWidth = in.readFloat();
        this.strokeColor = in.readInt();
        this.isVisible = in.readByte() != 0;
        this.zLevel = in.readInt();
    }


    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<CircleOptions> CREATOR = new Parcelable.Creator<CircleOptions>() {
        @Override
        public CircleOptions createFromParcel(Parcel source) {
            return new CircleOptions(source);
        }

        @Override
        public CircleOptions[] newArray(int size) {
            return new CircleOptions[size];
        }
    };
}
