/*
 * Holds one nearby road from a reverse-geocoding response. RegeocodeAsyncTask fills its protected
 * fields directly from the same package, and only when the extensions include "road" or "all", so
 * the class needs no setters.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 逆地理编码道路信息
 */
public class RegeocodeRoad {
    protected String id;
    protected String name;
    protected double distance;
    protected String direction;
    protected String kind;
    /**
     * Parsed from "lon,lat" text; stays null when the response gave no coordinates.
     */
    protected LatLonPoint location;



    /**
     * 获取道路信息ID
     * @return 道路信息ID
     */
    public String getId() {
        return id;
    }


    /**
     * 获取道路名称
     * @return 道路名称
     */
    public String getName() {
        return name;
    }


    /**
     * 获取道路信息距输入坐标的距离
     * @return 距离
     */
    public double getDistance() {
        return distance;
    }


    /**
     * 获取参照点相对道路信息的方位
     * @return 参照点相对道路信息的方位
     */
    public String getDirection() {
        return direction;
    }

    /**
     * 获取道路等级
     * @return 道路等级
     */
    public String getKind() {
        return kind;
    }

    public LatLonPoint getLatLonPoint() {
        return location;
    }



}
