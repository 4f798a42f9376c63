/*
 * Polygon overlay backed by a native object built from vertices given either as screen Points or
 * as NdsPoints. A static create helper splits the vertices into parallel x and y arrays, flags
 * which kind they are, and hands the resulting handle to Overlay. The vertex array is kept in Java
 * for hit testing. The style and border accessors forward to the handle under
 * NativeEnv.SyncObject. isIn and isInNds test containment in Java by counting ray crossings over
 * the stored vertices.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 地图上的多边形浮层类
 */
public class Polygon extends Overlay
{
    private static final String TAG = "[Polygon]";

    /**
     * The public constructors set exactly one of these, matching the coordinate kind the native
     * object was built from; the other stays null.
     */
    private Point[] mPoints;
    private NdsPoint[] mNdsPoints;

    /**
     * bNds tells native whether x and y are NDS coordinates (true) or screen pixel coordinates
     * (false).
     */
    private static native long  nativeCreate(int[] x, int[] y, boolean bNds);

    private static native int   nativeGetStyle(long nativeHandle);
    private static native void  nativeSetStyle(long nativeHandle, int style);

    private static native int   nativeGetBorderColor(long nativeHandle);
    private static native void  nativeSetBorderColor(long nativeHandle, int color);

    private static native int   nativeGetBorderStyle(long nativeHandle);
    private static native void  nativeSetBorderStyle(long nativeHandle, int style);

    private static native float nativeGetBorderWidth(long nativeHandle);
    private static native void  nativeSetBorderWidth(long nativeHandle, float widthInPixel);

    /**
     * Static so it can run inside the super call before the object exists. Point i's x and y go to
     * index i of the two arrays, so {(1,2),(3,4)} becomes x = {1,3} and y = {2,4}.
     */
    private static long create(Point[] points)
    {
        int[] x = new int[points.length];
        int[] y = new int[points.length];

        for (int i = 0; i < points.length; i++)
        {
            Point point = points[i];
            x[i] = point.x;
            y[i] = point.y;
        }

        return nativeCreate(x , y, false);
    }

    private static long create(NdsPoint[] points)
    {
        int[] x = new int[points.length];
        int[] y = new int[points.length];

        for (int i = 0; i < points.length; i++)
        {
            NdsPoint point = points[i];
            x[i] = point.x;
            y[i] = point.y;
        }

        return nativeCreate(x , y, true);
    }

    /**
     * 在地图上显示多边形
     * @param points 多边形的顶点数组
     */
    public Polygon(Point[] points)
    {
        // Native gets its own int copies of the coordinates, so later changes to the caller's
        // Points alter what isIn tests but not the native shape.
        super(create(points));
        mNdsPoints = null;

        mPoints = points;
        setLayer(0);
        mCreated = true;
    }

    private Polygon(long nh)
    {
        // Wraps an existing handle with no Java-side vertices, so isIn and isInNds cannot be used
        // on such an object.
        super(nh);
        mPoints = null;
        mNdsPoints = null;
    }

    /**
     * 多边形的样式（区域/边界）设置
     */
    public class Style
    {
        public static final int areaOnly = 1;
        public static final int borderOnly = 2;
        public static final int both = 3;
    }

    /**
     * 获取多边形的样式
     * @return 多边形样式,参考Style
     * @see Style
     */
    public int getStyle()
    {
        // Stays 0 without a native handle, a value that none of the Style constants use; the other
        // getters likewise fall back to 0.
        int result = 0;

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                result = nativeGetStyle(mHandle);
            }
        }
        else if(MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[getStyle] Native Object is NULL");
        }

        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[getStyle] -> style = " + result);
        }

        return result;
    }

    /**
     * 设置多边形的样式
     * @param style 多边形样式,参考Style
     * @see Style
     */
    public void setStyle(int style)
    {

        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[setStyle] -> style = " + style);
        }

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetStyle(mHandle, style);
            }
        }
        else if(MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setStyle] Native Object is NULL");
        }
    }

    /**
     * 获取多边形的边界颜色
     * @return 边界颜色
     */
    public int getBorderColor()
    {
        int result = 0;

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                result = nativeGetBorderColor(mHandle);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[getBorderColor] Native Object is NULL");
        }

        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[getBorderColor] -> color = " + result);
        }

        return result;
    }

    /**
     * 设置多边形的边界颜色
     * @param color 边界颜色
     */
    public void setBorderColor(int color)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[setBorderColor] -> color = " + color);
        }

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetBorderColor(mHandle, color);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setBorderColor] Native Object is NULL");
        }
    }

    /**
     * 获取多边形的边界虚线类型
     * @return 边界虚线类型
     */
    public int getBorderStyle()
    {
        int result = 0;

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                result = nativeGetBorderStyle(mHandle);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[getBorderStyle] Native Object is NULL");
        }

        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[getBorderStyle] -> style = " + result);
        }

        return result;
    }

    /**
     * 设置多边形的边界虚线类型
     * @param style 边界虚线类型
     */
    public void setBorderStyle(int style)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[setBorderStyle] -> style = " + style);
        }

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetBorderStyle(mHandle, style);
            }
        }
        else if(MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setBorderStyle] Native Object is NULL");
        }
    }

    /**
     * 获取多边形的边界像素宽度
     * @return 边界像素宽度
     */
    public float getBorderWidth()
    {
        float result = 0.0F;

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                result = nativeGetBorderWidth(mHandle);
            }
        }
        else if (MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[getBorderWidth] Native Object is NULL");
        }

        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[getBorderWidth] -> widthInPixel = " + result);
        }

        return result;
    }

    /**
     * 设置多边形的边界像素宽度
     * @param width 边界像素宽度
     */
    public void setBorderWidth(float width)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.i(2, TAG, "[setBorderWidth] -> widthInPixel = " + width);
        }

        if (mHandle != 0)
        {
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetBorderWidth(mHandle, width);
            }
        }
        else if(MineNaviConfig.DEBUG)
        {
            Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
        }
    }

    /**
     * 空间内是否有指定像素点。
     * @param point 像素点
     * @return true = 在区域内，false = 不在区域内
     */
    public boolean isIn(Point point)
    {
        // Needs a polygon built from Points, because after the NdsPoint constructor mPoints is
        // null. Fewer than three vertices enclose no area, so the result is false.
        int polySides = mPoints.length;

        if (polySides < 3)
            return false;

        // j trails i by one vertex and starts at the last one, so each pass checks edge (j, i),
        // including the closing edge from the last vertex back to the first.
        int i, j = polySides - 1;
        // Even-odd rule: count the edges that cross the point's row to its left. The row test is
        // half-open (one end's y <= point.y, the other's > point.y), so a shared vertex counts
        // once, horizontal edges are skipped, and the division never has a zero divisor.
        boolean oddNodes = false;

        // Follow ray horizontal
        for (i = 0; i < polySides; j = i++)
        {
            // Check it is in range
            if (mPoints[i].y <= point.y && mPoints[j].y > point.y
                    || mPoints[j].y <= point.y && mPoints[i].y > point.y)
            {
                // Calculate if it is oddNodes
                if (mPoints[i].x + (float)(point.y - mPoints[i].y) / (mPoints[j].y - mPoints[i].y) * (mPoints[j].x - mPoints[i].x) < point.x)
                {
                    // The crossing x comes from linear interpolation along the edge, and the float
                    // cast keeps the fraction. A crossing left of point.x flips the flag.
                    oddNodes = !oddNodes;
                }
            }
        }

        // An odd count means inside. For the square (0,0),(10,0),(10,10),(0,10) and point (5,5),
        // the edge from (0,10) to (0,0) crosses at x = 0 and flips once. The edge at x = 10 is not
        // left of 5, and both horizontal edges fail the row test, so the result is true.
        return oddNodes;
    }

    /**
     * 空间内是否有指定NDS点。
     * @param point NDS点
     * @return true = 在区域内，false = 不在区域内
     */
    public boolean isInNds(NdsPoint point)
    {
        // Runs the same even-odd test as isIn on NDS vertices. It needs a polygon built from
        // NdsPoints, since mNdsPoints is null otherwise.
        int polySides = mNdsPoints.length;

        if (polySides < 3)
            return false;

        int i, j = polySides - 1;
        boolean oddNodes = false;

        // Follow ray horizontal
        for (i = 0; i < polySides; j = i++)
        {
            // Check it is in range
            if (mNdsPoints[i].y <= point.y && mNdsPoints[j].y > point.y
                    || mNdsPoints[j].y <= point.y && mNdsPoints[i].y > point.y)
            {
                // Calculate if it is oddNodes
                if (mNdsPoints[i].x + (float)(point.y - mNdsPoints[i].y) / (mNdsPoints[j].y - mNdsPoints[i].y) * (mNdsPoints[j].x - mNdsPoints[i].x) < point.x)
                {
                    oddNodes = !oddNodes;
                }
            }
        }

        // For the same square given as NDS points and the point (15,5), both vertical edges cross
        // left of x = 15. The two flips cancel, so the result is false.
        return oddNodes;
    }

    /**
     * 在地图上显示多边形
     * @param points 多边形的顶点数组
     */
    public Polygon(NdsPoint[] points)
    {
        // Mirrors the Point constructor, but create passes bNds true so native reads the values as
        // NDS coordinates.
        super(create(points));
        mPoints = null;

        mNdsPoints = points;
        setLayer(0);
        mCreated = true;
    }
}
