/*
 * Mutable record of trip progress: segment index, route length, distance travelled, trip start,
 * elapsed and remaining time, and the bounding box of the remaining route. set overwrites all
 * seven fields at once; the no-argument constructor leaves them at 0 or null, and the full
 * constructor goes through set. NaviDataHolder reuses one instance and refreshes it with set.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;

/**
 * 行驶进度信息
 */
public class NaviProgressData {
    /**
     * 表示当前行驶进度所在起终点之间路线分段的段序号.
     */
    public int currentSegmentIndex;
    /**
     * 路线长度（Unit: Meter）
     */
    public int routeLength;
    /**
     * 当前行驶进度已走距离（Unit: Meter）
     */
    public int curDistance;
    /**
     * 开始出行时间戳
     */
    public long tripStartTime;
    /**
     * 当前出行时间
     */
    public int tripTime;
    /**
     * 剩余达到目的地时间
     */
    public int remainingTime;
    /**
     * 剩余路线包围盒
     */
    public Rect remainingBoundingBox;

    /**
     * Assigns every field, so a partial update is not possible. The Rect is stored by reference,
     * so later changes to the caller's Rect show up here.
     */
    public void set(int currentIndex, int length, int curDist, long tripStartTime,
                    int tripTime, int remainingTime, Rect remainingBoundingBox) {
        this.currentSegmentIndex = currentIndex;
        this.routeLength = length;
        this.curDistance = curDist;
        this.tripStartTime = tripStartTime;
        this.tripTime = tripTime;
        this.remainingTime = remainingTime;
        this.remainingBoundingBox = remainingBoundingBox;
    }

    @Override
    public String toString() {
        return "NaviProgressData{" +
                "currentSegmentIndex=" + currentSegmentIndex +
                ", routeLength=" + routeLength +
                ", curDistance=" + curDistance +
                ", tripStartTime=" + tripStartTime +
                ", tripTime=" + tripTime +
                ", remainingTime=" + remainingTime +
                ", remainingBoundingBox=" + remainingBoundingBox +
                '}';
    }

    public NaviProgressData() {
    }

    /**
     * Same as creating an empty instance and calling set with these values.
     */
    public NaviProgressData(int currentSegmentIndex,int routeLength,int curDistance,long tripStartTime, int tripTime, int remainingTime,Rect remainingBoundingBox){
        set( currentSegmentIndex, routeLength, curDistance, tripStartTime, tripTime, remainingTime, remainingBoundingBox);
    }
}
