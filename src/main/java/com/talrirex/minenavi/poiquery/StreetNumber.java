/*
 * House-number record from reverse geocoding. It holds street, number, point, direction and
 * distance in public fields with matching getters and no setters, so code that fills it assigns
 * the fields directly.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 逆地理编码结果中的门牌信息
 */
public class StreetNumber {
    /** 街道名称 */
    public String street;
    /** 门牌号 */
    public String number;
    /** 门牌坐标 */
    public LatLonPoint latLonPoint;
    /** 相对查询点的方向 */
    public String direction;
    /** 距查询点的距离 (米) */
    public double distance;

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getDirection() {
        return direction;
    }

    public double getDistance() {
        return distance;
    }
}
