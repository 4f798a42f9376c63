/*
 * Records the result of matching a point onto a road segment: the segment id, the intersection
 * point and its direction, the offset and along-road distances, and basic road data. The private
 * constructor copies these fields only when valid is true; for an invalid result each of them
 * keeps its Java default of 0 or null. Shape points are not stored but are fetched from native
 * code on each getShapePoints call, using the stored segment id and point count.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

public class SegmentGrabInfo {
    /** 线段 GUID。 */
    public long dSegmentId;

    /** 交点坐标。 */
    public Point intersectionPos;

    /**
     * 交点方向。
     *  0度: intersectionPos <= 180 度: right
     * 180度: intersectionPos > 180 度: left
     */
    public short intersectionDir;

    /**
     * 线段起点到相交点的线性距离（单位：米）。
     */
    public int deviation;

    /**
     *抓取点到相交点的沿路距离（单位：米）,
     *如果intersectionDir = 0, 是正值.
     */
    public int disForward;

    /**
     *抓取点到相交点的沿路距离（单位：米）,
     *如果intersectionDir = 180, 是负值.
     */
    public int disBackward;

    /** 路段优先级。 */
    public int priority;

    /** 路段长度。 */
    public int length;

    /**
     * 该路段宽度。
     * 单位：米。
     */
    public int widthLevel;

    /** 抓路名。 */
    public String name;

    /** 该路段上点的个数。 */
    private int mPointsNum;

    /** 抓路信息有效性。 */
    protected boolean valid;

    private SegmentGrabInfo(boolean valid, long dSegmentId, int x, int y, short intersectionDir,
                            int deviation, int disForward, int disBackward, int priority,
                            int length, int widthLevel, String name, int pointsNum) {
        this.valid = valid;
        // When valid is false, intersectionPos stays null and name stays null. valid is protected,
        // so only same-package classes and subclasses can test it, and other callers must guard
        // against those nulls themselves.
        if(valid) {
            this.dSegmentId = dSegmentId;
            this.intersectionPos = new Point(x, y);
            this.intersectionDir = intersectionDir;
            this.deviation = deviation;
            this.disForward = disForward;
            this.disBackward = disBackward;
            this.priority = priority;
            this.length = length;
            this.widthLevel = widthLevel;
            this.name = name;
            this.mPointsNum = pointsNum;
        }
    }

    /**
     * 获取该路段上的点个数。
     */
    public int getShapePointsNum() {
        // Returns 0 for an invalid result, because the count is copied only when valid.
        return mPointsNum;
    }

    /**
     * 获取该路段上的点。
     */
    public Point[] getShapePoints() {
        // This asks native code again on every call rather than caching; for an invalid result it
        // passes id 0 and count 0.
        return nativeGetShapePoints(dSegmentId, mPointsNum);
    }

    @Override
    public String toString() {
        return "SegmentGrabInfo [dSegmentId=" + dSegmentId + ", intersectionPos=" + intersectionPos + ", intersectionDir="
                + intersectionDir + ", deviation=" + deviation + ", disForward=" + disForward + ", disBackward="
                + disBackward + ", priority=" + priority + ", length=" + length + ", widthLevel=" + widthLevel
                + ", name=" + name + ", pointsNum=" + mPointsNum + ", valid=" + valid + "]";
    }

    private static native Point[] nativeGetShapePoints(long dSegmentId, int pointsNum);
}
