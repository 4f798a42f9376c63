/*
 * Holds one snapshot of navigation state: the car's matched position in metric coordinates, car
 * heading, map rotation, map scale and distance traveled. set overwrites all five at once. The
 * no-argument constructor leaves carPos null and the numbers at 0 until set is called.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 连续导航时的导航数据
 */
public class SmoothNaviData {

    /**
     * 当前车在路网的投影点
     */
    public NdsPoint carPos;//车在路网的位置, 米制坐标系。

    /**
     * 当前车行方向角（顺时针，正北为 0 度）
     */
    public float carHeading;// 车的heading

    /**
     * 当前地图现实的车角度
     */
    public float mapHeading;// 镟转角

    /**
     * 视觉径深度、视觉半径
     */
    public float mapScale;// 视觉径深度、视觉半径

    /**
     * 距离起点已行进的距离
     */
    public double traveledDistance;// 已行进的距离

    public SmoothNaviData(){

    }

    public void set(int x, int y, float carHeading, float mapHeading, float mapScale, double traveledDistance){
        // Each call allocates a new NdsPoint instead of changing the existing one, so a carPos
        // reference taken earlier still holds the earlier position.
        this.carPos = new NdsPoint(x, y);
        this.carHeading = carHeading;
        this.mapHeading = mapHeading;
        this.mapScale = mapScale;
        this.traveledDistance = traveledDistance;
    }

    @Override
    public String toString() {
        return "SmoothNaviData [carPos=" + carPos + ", carHeading=" + carHeading + ", mapHeading=" + mapHeading
                + ", mapScale=" + mapScale + ", traveledDistance=" + traveledDistance + "]";
    }

    public SmoothNaviData(int x, int y, float carHeading, float mapHeading, float mapScale, double traveledDistance) {
        set(x, y, carHeading, mapHeading, mapScale, traveledDistance);
    }
}
