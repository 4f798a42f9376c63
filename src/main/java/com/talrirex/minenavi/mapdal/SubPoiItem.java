/*
 * Plain data holder for one sub-POI inside a POI search result, filled through setters and read
 * through getters with no validation or copying.
 */
package com.talrirex.minenavi.mapdal;

import com.talrirex.minenavi.poiquery.LatLonPoint;

/**
 * SubPoiItem 包含POI搜索结果中子POI的信息。
 */
public class SubPoiItem {
    /**
     * POI 距离
     */
    protected int distance;
    /**
     * POI 搜索-中心点、经纬度
     */
    protected LatLonPoint location;
    /**
     * POI ID
     */
    protected String poiId;
    /**
     * POI 搜索-POI相关信息的终端用户可见的字符串
     */
    protected String snippet;

    /**
     * Name of POI
     */
    protected String subName;

    /**
     * Type description of POI
     */
    protected String subTypeDes;
    /**
     * POI 标题
     */
    protected String title;
    /**
     * Type code of POI
     */
    protected String typeCode;

    public int getDistance() {
        return distance;
    }

    /**
     * Exposes the location field under a different name; the point object itself is returned, not
     * a copy.
     */
    public LatLonPoint getLatLonPoint() {
        return location;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getSubName() {
        return subName;
    }

    public String getSubTypeDes() {
        return subTypeDes;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Stored as given, with no range check; the unit is not fixed by this class.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Keeps the caller's reference, so later changes to the point show through getLatLonPoint;
     * null is accepted.
     */
    public void setLatLonPoint(LatLonPoint latPoint) {
        this.location = latPoint;
    }

    /**
     * Any string, including null, is stored unchanged; the same holds for the other String
     * setters.
     */
    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubTypeDes(String subTypeDes) {
        this.subTypeDes = subTypeDes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

}
