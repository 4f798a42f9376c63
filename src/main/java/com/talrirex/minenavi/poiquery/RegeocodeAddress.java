/*
 * Holds the outcome of a reverse geocode: the queried point, the formatted address, the
 * administrative names and codes, and lists of roads, intersections, AOIs and POIs. The fields are
 * protected, so only same-package code or subclasses can fill them; outside callers read them
 * through getters. Country code is the only field with a public setter. Getters return the stored
 * references directly, so callers share the same list objects.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.List;

/**
 * @description:逆地址编码结果对象
 */
public class RegeocodeAddress {
    /** 坐标点 **/
    protected LatLonPoint location;
    /** 格式化地址 **/
    protected String formatAddress;
    /** 国家名称 **/
    protected String country;
    /** 国家码 **/
    protected String countryCode;
    /** 州名 **/
    protected String province;
    /** 城市名 **/
    protected String city;
    /** 城市名称对应的城市代码 **/
    protected String cityCode;
    /** 城市名称对应的州(区)代码 **/
    protected String adCode;
    /** 镇名 **/
    protected String town;
    /** 乡名 **/
    protected String district;
    /** 街道信息 **/
    protected String village;
    /** 门牌信息 **/
    protected StreetNumber streetNumber;
    /** 道路信息 **/
    protected List<RegeocodeRoad> roads;
    /** 道路口信息 **/
    protected List<RegeocodeRoadInter> roadInters;
    /** aoi信息 **/
    protected List<AoiItem> aois;
    /** poi信息 **/
    protected List<PoiItem> pois;

    /**
     * @return adCode--城市行政编码
     */
    public String getAdCode() {
        return adCode;
    }
    /**
     * @return Aoi--所属Aoi对象
     */
    public List<AoiItem> getAois() {
        return aois;
    }
    /**
     * @return city--城市名
     */
    public String getCity() {
        return city;
    }
    /**
     * @return cityCode--城市代码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * @return 国家名称
     */
    public String getCountry() {
        return country;
    }
    /**
     * @return 国家码
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return district--乡名
     */
    public String getDistrict() {
        return district;
    }
    /**
     * @return formattedAddress--格式化后的地址
     */
    public String getFormatAddress() {
        return formatAddress;
    }

    /**
     * @return LatLonPoint--逆地址的请求对象点
     */
    public LatLonPoint getLatLonPoint() {
        // Exposes the location field under a different getter name.
        return location;
    }

    /**
     * @return POI--查询范围内的POI对象
     */
    public List<PoiItem> getPois() {
        return pois;
    }
    /**
     * @return province--州名
     */
    public String getProvince() {
        return province;
    }

    /**
     * @return RoadInter--所属道路交叉口对象
     */
    public List<RegeocodeRoadInter> getRoadInters() {
        return roadInters;
    }


    /**
     * @return Road--所属道路对象
     */
    public List<RegeocodeRoad> getRoads() {
        return roads;
    }


    /**
     * @return StreetNumber--门楼牌号对象
     */
    public  StreetNumber getStreetNumber() {
        return streetNumber;
    }
    /**
     * @return town--镇名
     */
    public  String getTown() {
        return town;
    }
    /**
     * @return village--街道信息
     */
    public String getVillage() {
        return village;
    }

    /**
     * The only setter here; all other fields must be assigned directly, which the protected access
     * allows within the package.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
