/*
 * Holds one nearby road intersection. RegeocodeAsyncTask fills its fields directly, and only when
 * the extensions include "roadinter" or "all".
 */
package com.talrirex.minenavi.poiquery;

/**
 * 逆地理编码道路交叉口对象
 */
public class RegeocodeRoadInter {
    protected String id;
    protected int lightFlag;
    protected double distance;
    protected String direction;
    /**
     * Stays null when the response gave no coordinates.
     */
    protected LatLonPoint location;


    public RegeocodeRoadInter() {
    }


    /**
     * 获取交叉路口ID
     * @return 交叉路口ID
     */
    public String getId() {
        return id;
    }

    /**
     * 获取是否有红绿灯
     * @return 交叉路口是否有红绿灯
     */
    public int getLightFlag() {
        return lightFlag;
    }

    /**
     * 获取距离
     * @return 距离
     */
    public double getDistance() {
        return distance;
    }

    /**
     * 获取方向类型
     * @return 方向类型
     */
    public String getDirection() {
        return direction;
    }

    public LatLonPoint getLatLonPoint() {
        return location;
    }


}
