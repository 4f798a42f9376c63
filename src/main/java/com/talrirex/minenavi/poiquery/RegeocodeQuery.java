/*
 * Holds the inputs for one reverse-geocoding request, which RegeocodeAsyncTask reads when it
 * builds the request parameters. The defaults are GCJ02 coordinates, a radius of 1000, recommended
 * sort order and extensions "base". Point, type and typeLimit start null, and type and typeLimit
 * are sent only when non-empty.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.CoordType;

/**
 * 逆地理编码参数对象
 */
public class RegeocodeQuery {
    protected LatLonPoint point;
    protected String type;
    protected String typeLimit;
    /**
     * Any other coordinate type is sent as "84".
     */
    protected CoordType coordType = CoordType.GCJ02;
    protected int radius = 1000;
    protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
    /**
     * Pipe-separated tokens. The task looks for "poi", "road", "roadinter", "aoi" and "all";
     * "base" alone requests no optional sections and no sort order.
     */
    protected String extensions = "base";

    /**
     * 构造逆地理查询参数
     * @param latLonPoint 要搜索的点
     */
    public RegeocodeQuery(LatLonPoint latLonPoint) {
        point = latLonPoint;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    public String getExtensions() {
        return extensions;
    }

    /**
     * 获取逆地理编码搜索的中心点。
     * @return 逆地理编码搜索的中心点。
     */
    public LatLonPoint getPoint() {
        return point;
    }

    /**
     * 返回逆地理编码搜索的范围
     * @return 逆地理编码搜索的范围
     */
    public int getRadius() {
        return radius;
    }

    public SortType getSortType() {
        return sortType;
    }

    public String getType() {
        return type;
    }

    public String getTypeLimit() {
        return typeLimit;
    }

    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    /**
     * 设置逆地理编码搜索的中心点
     * @param point 逆地理编码搜索的中心点
     */
    public void setPoint(LatLonPoint point) {
        this.point = point;
    }


    /**
     * 设置逆地理编码搜索的范围，默认为1000
     * @param radius 逆地理编码搜索半径
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeLimit(String typeLimit) {
        this.typeLimit = typeLimit;
    }

}
