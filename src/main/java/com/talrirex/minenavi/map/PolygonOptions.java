/*
 * Builder-style holder for a polygon's LatLng vertices and its drawing settings. Setters return
 * this for chaining, getters return stored values, and getPoints hands back the live vertex list.
 * writeToParcel and the Parcel constructor carry the vertices, colours, stroke width, visibility
 * and z level in one fixed order.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 地图上的多边形浮层选项类
 */
public class PolygonOptions implements Parcelable
{

    /**
     * Holds the vertices in insertion order; every add and addAll appends here, and nothing in
     * this class removes any.
     */
    protected List<LatLng> points = new ArrayList<>();
    protected int fillColor = Color.argb(255,0,0,0);//填充颜色和透明度
    protected float strokeWidth = 4.0f;
    protected int strokeColor = Color.argb(255,0,0,0);
    protected MineMapParam.LineJoinType lineJoinType = MineMapParam.LineJoinType.LineJoinRound;
    protected boolean isVisible = true;

    protected int zLevel = 0;


    /**圆点虚线枚举值*/
    public static int DOTTEDLINE_TYPE_CIRCLE = 1;
    /**方点虚线枚举值*/
    public static int DOTTEDLINE_TYPE_SQUARE = 0;

    protected boolean isDottedLine = false;//是否点线
    protected int type = DOTTEDLINE_TYPE_SQUARE;//点线类型

    /**
     * 构造函数
     */
    public PolygonOptions()
    {
        // Sets each setting to the same value its field initializer gives; points stays the empty
        // list from its initializer.
        fillColor = Color.argb(255,0,0,0);
        strokeWidth = 4.0f;
        strokeColor = Color.argb(255,0,0,0);
        lineJoinType = MineMapParam.LineJoinType.LineJoinRound;
        isVisible = true;
        zLevel = 0;
        type = DOTTEDLINE_TYPE_SQUARE;
        isDottedLine = false;
    }

    /**
     * 增加多边形的一个顶点
     * @param points 多边形的顶点
     * @return 参数
     */
    public PolygonOptions add(LatLng points)
    {
        // With one argument, Java picks this overload over the varargs one. The object is appended
        // as is, null included.
        this.points.add(points);
        return this;
    }

    /**
     * 在多边形的顶点列表尾添加一组顶点
     * @param points 多边形的顶点列表
     * @return 参数
     */
    public PolygonOptions add(LatLng... points)
    {
        // Arrays.asList wraps the array as a fixed-size list view, and addAll copies its elements
        // onto the end in order.
        this.points.addAll(Arrays.asList(points));
        return this;
    }

    /**
     * 在多边形的顶点列表尾添加另一个顶点列表
     * @param points 多边形的顶点列表
     * @return 参数
     */
    public PolygonOptions addAll(List<LatLng> points)
    {
        // Copies the elements in the given list's iteration order; the list itself is not kept.
        this.points.addAll(points);
        return this;
    }

    /**
     * 设置填充颜色
     * @param fillColor 填充颜色
     */
    public PolygonOptions fillColor(int fillColor){
        this.fillColor = fillColor;
        return this;
    }

    /**
     * 返回填充颜色
     * @return fillColor
     */
    public int getFillColor(){
        return fillColor;
    }

    /**
     * 设置线条颜色
     * @param strokeColor
     */
    public PolygonOptions strokeColor(int strokeColor){
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 返回线条颜色
     * @return strokeColor
     */
    public int getStrokeColor(){
        return strokeColor;
    }

    /**
     * 设置折线转角类型
     * LineJoinBevel,//连接点是平面的
     * LineJoinRound,//连接点是圆弧的
     * LineJoinMiter,//连接点是尖形的
     * @param lineJoinType 折线转角类型
     */
    public PolygonOptions lineJoinType(MineMapParam.LineJoinType lineJoinType){
        this.lineJoinType = lineJoinType;
        return this;
    }

    /**
     * 获取折线转角类型
     * @return LineJoinType 折线转角类型
     */
    public MineMapParam.LineJoinType getLineJoinType(){
        return lineJoinType;
    }

    /**
     * 设置线条宽度
     * @param strokeWidth 线条宽度
     */
    public PolygonOptions strokeWidth(float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * 返回线条宽度
     * @return strokeWidth
     */
    public float getStrokeWidth(){
        return strokeWidth;
    }

    /**
     * 设置多边形的Z轴层深
     * @param zLevel 多边形的Z轴层深
     * @return 参数
     */
    public PolygonOptions zLevel(int zLevel)
    {
        this.zLevel = zLevel;
        return this;
    }

    /**
     * 设置是否点划线。true 表示是点划线，false 表示是实线。
     * @param dotteded 是否点划线
     * @return 参数
     */
    public PolygonOptions dottedLine(boolean dotteded)
    {
        this.isDottedLine = dotteded;
        return this;
    }

    /**
     * 设置点线类型
     * @param type 点线类型
     * @return 参数
     */
    public PolygonOptions dottedLineType(int type)
    {
        // Accepts any int. The class defines DOTTEDLINE_TYPE_SQUARE (0, the default) and
        // DOTTEDLINE_TYPE_CIRCLE (1).
        this.type = type;
        return this;
    }

    /**
     * 设置是否可见
     * @param visible 是否可见
     * @return 参数
     */
    public PolygonOptions visible(boolean visible)
    {
        this.isVisible = visible;
        return this;
    }

    /**
     * 返回多边形的Z轴层深
     * @return 多边形的Z轴层深
     */
    public int getzLevel()
    {
        return zLevel;
    }

    /**
     * 返回点线类型
     * @return 点线类型
     */
    public int getDottedLineType()
    {
        return type;
    }

    /**
     * 返回是否是点划线
     * @return true = 是点划线，false = 是实线
     */
    public boolean isDottedLine()
    {
        return isDottedLine;
    }

    /**
     * 返回多边形的顶点列表
     * @return 多边形的顶点列表
     */
    public List<LatLng> getPoints()
    {
        // Returns the live list, so adding to it changes these options.
        return points;
    }

    /**
     * 返回是否可见
     * @return 是否可见
     */
    public boolean isVisible()
    {
        return isVisible;
    }

    public PolygonOptions(Parcel parcel)
    {
        // Reads values in exactly the order writeToParcel writes them; another order would put
        // values into the wrong fields. lineJoinType, isDottedLine and type are not in the parcel,
        // so they keep their declared defaults here.
        points = parcel.createTypedArrayList(LatLng.CREATOR);
        fillColor = parcel.readInt();
        strokeWidth = parcel.readFloat();
        strokeColor = parcel.readInt();
        // Visibility travels as one byte: 1 for true, 0 for false.
        isVisible = parcel.readByte() != 0;
        zLevel = parcel.readInt();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order must match the Parcel constructor: vertex list, fill colour, stroke width,
        // stroke colour, visibility byte, z level.
        dest.writeTypedList(points);
        dest.writeInt(fillColor);
        dest.writeFloat(strokeWidth);
        dest.writeInt(strokeColor);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(zLevel);
    }

    /**
     * Android reads this static CREATOR field to rebuild PolygonOptions from a Parcel. newArray
     * gives typed arrays whose entries start null.
     */
    public static final Creator<PolygonOptions> CREATOR = new Creator<PolygonOptions>()
    {
        @Override
        public PolygonOptions createFromParcel(Parcel source)
        {
            return new PolygonOptions(source);
        }

        @Override
        public PolygonOptions[] newArray(int size)
        {
            return new PolygonOptions[size];
        }
    };
}
