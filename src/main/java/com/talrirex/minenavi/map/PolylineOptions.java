/*
 * Collects polyline settings through chainable setters that return this, and carries them across
 * processes as a Parcelable. The settings are the ordered point list, z level, width, visibility,
 * dotted-line type and flag, closed flag, cap type, colour and outline colour. Defaults apply
 * until a setter changes them: width 4, visible, solid, square dots, open, butt cap, and opaque
 * black for both colours. writeToParcel and the Parcel constructor must use the same field order,
 * because Parcel data carries no field names.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions implements Parcelable {

    /**
     * Point order is connection order. setPoints can replace this list with the caller's own list
     * object.
     */
    protected List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Stacking level for the polyline; it defaults to 0.
     */
    protected int zLevel = 0;
    /**
     * Polyline线条宽度
     */
    protected float width = 4.0f;
    /**
     * Polyline是否显示
     */
    protected boolean isVisible = true;
    /**
     * Polyline虚线点类型
     */
    protected int type = DOTTEDLINE_TYPE_SQUARE;
    /**
     * Polyline是否设置虚线
     */
    protected boolean isDottedLine = false;
    /**
     * Polyline是否闭合
     */
    protected boolean isClosed = false;
    /**
     * 线的连接类型
     */
    protected LineCapType lineCapType = LineCapType.LineCapButt;
    /**
     * Polyline的颜色
     */
    protected int color = Color.argb(255, 0, 0, 0);
    /**
     * Polyline外轮廓线颜色
     */
    protected int outlineColor = Color.argb(255, 0, 0, 0);
    /**
     * Create of type circle
     */
    public static int DOTTEDLINE_TYPE_CIRCLE = 1;
    /**
     * Create of type square
     */
    public static int DOTTEDLINE_TYPE_SQUARE = 0;

    /**
     * 构造PolylineOptions对象
     */
    public PolylineOptions() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: list, int, float, byte, int,
     * byte, byte, int, int. A byte is read as true when it is nonzero. Reordering either method
     * misaligns every field after the change.
     */
    public PolylineOptions(Parcel in) {
        points = in.createTypedArrayList(LatLng.CREATOR);
        zLevel = in.readInt();
        width = in.readFloat();
        isVisible = in.readByte() != 0;
        type = in.readInt();
        isDottedLine = in.readByte() != 0;
        isClosed = in.readByte() != 0;
        color = in.readInt();
        outlineColor = in.readInt();
    }

    /**
     * 增加Polyline点.该Polyline有很多点,按照点添加的顺序进行连接
     *
     * @param point 点
     * @return PolylineOptions
     */
    public PolylineOptions add(LatLng point) {
        // Appends one point at the end; duplicates are kept as extra vertices.
        points.add(point);
        return this;
    }

    /**
     * 增加Polyline点.该Polyline有很多点,按照点添加的顺序和可变参数顺序进行连接
     *
     * @param points Polyline的点集合
     */
    public PolylineOptions add(LatLng... points) {
        // The varargs array is wrapped by Arrays.asList and its elements are appended in argument
        // order; a null array throws a NullPointerException.
        this.points.addAll(Arrays.asList(points));
        return this;
    }


    /**
     * 增加Polyline的点集合
     *
     * @param points, 请参照PolylineOptions对类的说明
     * @return PolylineOptions
     */
    public PolylineOptions addAll(List<LatLng> points) {
        // Copies the element references into the current list, so the caller's list itself is not
        // kept, unlike with setPoints.
        this.points.addAll(points);
        return this;
    }

    /**
     * 设置线条宽度
     *
     * @param width 线条宽度
     */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    /**
     * 设置是否显示线条
     *
     * @param visible
     */
    public PolylineOptions visible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    /**
     * 设置polyline的zLevel
     *
     * @param zLevel zLevel
     * @return PolylineOptions
     */
    public PolylineOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    /**
     * Set Dotted Line Type of number
     * example :
     * {@link #DOTTEDLINE_TYPE_CIRCLE}
     * or
     * {@link #DOTTEDLINE_TYPE_SQUARE}
     *
     * @param type
     */
    public PolylineOptions setDottedLineType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 设置是否是虚线Polyline
     *
     * @param isDottedLine isDottedLine
     */
    public PolylineOptions setDottedLine(boolean isDottedLine) {
        this.isDottedLine = isDottedLine;
        return this;
    }

    /**
     * 设置是否为闭合Polyline
     *
     * @param isClosed isClosed
     */
    public PolylineOptions closed(boolean isClosed) {
        this.isClosed = isClosed;
        return this;
    }

    /**
     * 设置Polyline的颜色
     *
     * @param color 颜色
     */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Set Polyline points
     *
     * @param list
     */
    public PolylineOptions setPoints(List<LatLng> list) {
        // Stores the caller's list itself. Later changes to it show up here, and add or addAll
        // write into it, which throws if that list is unmodifiable.
        this.points = list;
        return this;
    }

    /**
     * 获取线条所有点
     *
     * @return 顶点列表
     */
    public List<LatLng> getPoints() {
        // Returns the internal list itself, so callers that change it change these options.
        return points;
    }

    /**
     * 获取线条的zLevel值
     *
     * @return zLevel 值
     */
    public int getZLevel() {
        return zLevel;
    }

    /**
     * 获取线条宽度
     *
     * @return 宽度 width ，单位像素
     */
    public float getWidth() {
        return width;
    }

    /**
     * 线条是否可见
     *
     * @return Polyline是否可见.true为可见,false为不可见
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 获取线条Dotted Line Type number
     *
     * @return 线条类型
     */
    public int getDottedLineType() {
        return type;
    }

    /**
     * 获取线条是否为虚线
     *
     * @return 是否为虚线:true为虚线，false为实线
     */
    public boolean isDottedLine() {
        return isDottedLine;
    }

    /**
     * 获取线条是否闭合
     *
     * @return 是否闭合:true为闭合,false为不闭合
     */
    public boolean isClosed() {
        return isClosed;
    }

    /**
     * 获取线条的颜色
     *
     * @return 颜色
     */
    public int getColor() {
        return color;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void lineCapType(LineCapType type) {
        lineCapType = type;
    }

    public LineCapType getLineCapType() {
        return lineCapType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte each, 1 or 0, and the Parcel constructor reads them
        // back in the same positions.
        dest.writeTypedList(points);
        dest.writeInt(zLevel);
        dest.writeFloat(width);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(type);
        dest.writeByte((byte) (isDottedLine ? 1 : 0));
        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeInt(color);
        dest.writeInt(outlineColor);
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds options through the Parcel constructor.
     */
    public static final Creator<PolylineOptions> CREATOR = new Creator<PolylineOptions>() {
        @Override
        public PolylineOptions createFromParcel(Parcel in) {
            return new PolylineOptions(in);
        }

        @Override
        public PolylineOptions[] newArray(int size) {
            return new PolylineOptions[size];
        }
    };

    /**
     * Cap style at line ends; LineCapButt is the default in lineCapType.
     */
    public enum LineCapType implements Serializable {
        LineCapButt, LineCapRound
    }

    /**
     * 获取Polyline外轮廓线颜色
     *
     * @return Polyline外轮廓线颜色
     */
    public int getOutlineColor() {
        return outlineColor;
    }

    /**
     * 设置Polyline外轮廓线颜色
     *
     * @param outlineColor 设置Polyline外轮廓线颜色
     */
    public PolylineOptions outlineColor(int outlineColor) {
        // Chainable like the other setters; the value is written to and read from the parcel last.
        this.outlineColor = outlineColor;
        return this;
    }
}
