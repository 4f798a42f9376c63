/*
 * Read-only holder for one input tip: an id, name, address, region names and code, type, position
 * and related roads. It has no setters, so only same-package code or subclasses can fill its
 * protected fields.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

public class Tip {

    protected String poiID;
    protected String name;
    protected String address;
    protected String province;
    protected String city;
    protected String adcode;
    protected String type;
    protected String typeCode;
    protected LatLonPoint point;
    protected List<Road> roads;

    public Tip() {

    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getProvince() {
        return province;
    }

    public List<Road> getRoads() {
        return roads;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Prints every field, including null ones, which is handy for logging.
     */
    @Override
    public String toString() {
        return "Tip{" +
                "poiID='" + poiID + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", adcode='" + adcode + '\'' +
                ", type='" + type + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", point=" + point +
                ", roads=" + roads +
                '}';
    }
}
