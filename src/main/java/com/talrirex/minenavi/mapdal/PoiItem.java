package com.talrirex.minenavi.mapdal;

import com.talrirex.minenavi.poiquery.AoiItem;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.Photo;
import com.talrirex.minenavi.poiquery.Road;

import java.util.List;

/**
 * POI对象
 * 		在poi搜索服务中,表示一个poi对象
 */
public class PoiItem {
    private static final String TAG = "[PoiItem]";

    /**poi的类型编码*/
    public String typeCode = "";

    /**poi的类型描述*/
    public String typeDes = "";

    /**poi标题*/
    public String title = "";

    /**poi联系电话*/
    public String tel = "";

    /**poi的子节点信息*/
    public List<SubPoiItem> subPois;

    /** 获取附加信息 snippet */
    public String snippet = "";

    /**poi所在的省名*/
    public String provinceName = "";

    /**poi所在的城区**/
    public String district = "";

    /**poi所在乡镇**/
    public String town ="";

    /**poi所在的城市名称**/
    public String cityName = "";

    /**poi所在的城市代码**/
    public String cityCode = "";

    /**poi所在的行政区域名**/
    public String adName = "";

    /**poi所在的行政区域代码**/
    public String adCode = "";

    /**poi id**/
    public String poiId = "";

    /**距离中心点的距离**/
    public int distance = 0;

    /**中心点与poi的方向**/
    public String direction = "";

    /**poi的坐标**/
    public LatLonPoint location = null;

    /**点的引导坐标**/
    public LatLonPoint naviLocation = null;

    /**poi的图片集合**/
    public List<Photo> photos;

    /**POI 商铺品牌**/
    public String brand;

    /**POI 品牌编码**/
    public String brandCode;

    /**POI 标签**/
    public String tag;

    /**POI 别名**/
    public String alias;

    /**POI 热度**/
    public int hit;

    /**POI 包含的aoi**/
    public List<AoiItem> aoiItems;

    /**POI 包含的简略路段信息**/
    public List<Road> roads;

    /**POI 商圈区域**/
    public String businessArea;


    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * @return poi是否等价，如果两个poi的id相同,则判断为等价。
     */
    public boolean equals(PoiItem item){
        // This method overloads equals rather than overriding equals(Object), so collections that
        // call equals(Object) never use it. item and its poiId must be non-null. Only the ids are
        // compared, so two items with the same id but different titles are still equal.
        if(item.getPoiId().equals(this.poiId)){
            return true;
        }

        return false;
    }

    /**
     * 根据POI的title和坐标判断是否等价。
     * @param item 需要比较的{@link PoiItem}
     * @return 返回poi是否等价
     */
    public boolean weakEquals(PoiItem item){
        // A null item is never equal.
        if (item == null) {
            return false;
        }
        // The title and location of this item must be non-null. Both are compared with equals, so
        // the coordinates must match exactly.
        if (title.equals(item.getTitle())
                && location.equals(item.getLatLonPoint())) {
            return true;
        }
        return false;
    }

    /**
     * POI的类型编码
     * @return 返回POI typecode
     */
    public String getTypeCode(){
        return typeCode;
    }

    /**poi的类型描述
     * @return 返回POI类型描述
     */
    public String getTypeDes(){
        return typeDes;
    }

    /**poi标题
     * @return 返回poi标题
     */
    public String getTitle(){
        return title;
    }

    /**
     * poi联系电话
     * @return 返回poi联系电话
     */
    public String getTel(){
        return tel;
    }

    /**poi的子节点信息
     * @return 返回POI的子节点信息
     */
    public List<SubPoiItem> getSubPois(){
        return subPois;
    }

    /**
     * 获取附加信息 snippet
     * @return 附加信息字符串
     */
    public String getSnippet() {
        return snippet;
    }

    /**
     *  获取poi所在的省名
     * @return 返回POI所属的省名
     */
    public String getProvinceName() {
        return provinceName;
    }


    /**
     * 获取poi所在的城区名
     * @return 返回POI所在城区名
     */
    public String getDistrict() {
        return district;
    }


    /**
     * 获取poi所在的乡镇
     * @return 返回POI所在的乡镇
     */
    public String getTown() {
        return town;
    }


    /** 获取poi所在的城市名
     * @return 返回POI所在的城市名
     */
    public String getCityName() {
        return cityName;
    }

    /** 获取城市代码
     * @return 返回POI所在的城市代码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**获取poi所在的区域名
     * @return 返回POI所在的行政区域名
     */
    public String getAdName() {
        return adName;
    }

    /**获取POI所在区域的行政代码
     * @return 返回POI所在行政区域的编码
     */
    public String getAdCode() {
        return adCode;
    }

    /**获取poi ID
     * @return poi id
     */
    public String getPoiId() {
        return poiId;
    }

    /**
     * 获取距离中心点的距离
     * @return 返回POI与中心点距离
     */
    public int getDistance() {
        // distance defaults to 0, so a result of 0 cannot tell an unset distance from a zero one.
        return distance;
    }

    /** 获取中心点与poi的方向
     * @return 返回POI的方向
     */
    public String getDirection() {
        return direction;
    }

    /**
     * 获取poi的坐标
     * @return 返回POI经纬度坐标
     */
    public LatLonPoint getLatLonPoint() {
        return location;
    }


    /**
     * 点的引导坐标
     * @return 返回POI导航引导点
     */
    public LatLonPoint getNaviLocation() { return naviLocation; }

    /**poi的图片集合
     * @return POI的照片信息集合
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    /**获取POI 商铺品牌
     * @return 商铺品牌
     */
    public String getBrand() {
        // brand, brandCode, tag, alias, businessArea, subPois, photos, aoiItems and roads have no
        // initializer and stay null unless they are set. The other string fields default to "".
        return brand;
    }

    /**
     * 获取POI 品牌编码
     * @return 品牌编码
     */
    public String getBrandCode() {
        return brandCode;
    }

    /**获取POI 别名
     * @return POI别名
     */
    public String getAlias(){
        return alias;
    }

    /**获取POI 热度
     * @return POI热度
     */
    public int getHit(){
        return hit;
    }

    /**获取POI 标签
     * @return POI标签
     */
    public String getTag(){
        return tag;
    }

    /**获取POI 包含的aoi
     * @return POI的aoi集合
     */
    public List<AoiItem> getAoiItems(){
        return aoiItems;
    }

    /**获取POI 包含的道路信息
     * @return POI的道路信息
     */
    public List<Road> getRoads(){
        return roads;
    }

    /**获取POI 商圈区域
     * @return POI商圈区域
     */
    public String getBusinessArea(){
        return businessArea;
    }

    @Override
    public String toString() {
        // Null lists and strings print as "null". Lists print through their own toString.
        return "PoiItem{" +
                "typeCode='" + typeCode + '\'' +
                ", typeDes='" + typeDes + '\'' +
                ", title='" + title + '\'' +
                ", tel='" + tel + '\'' +
                ", subPois=" + subPois +
                ", snippet='" + snippet + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", district='" + district + '\'' +
                ", town='" + town + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", adName='" + adName + '\'' +
                ", adCode='" + adCode + '\'' +
                ", poiId='" + poiId + '\'' +
                ", distance=" + distance +
                ", direction='" + direction + '\'' +
                ", location=" + location +
                ", naviLocation=" + naviLocation +
                ", photos=" + photos +
                ", brand='" + brand + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", tag='" + tag + '\'' +
                ", alias='" + alias + '\'' +
                ", hit=" + hit +
                ", aoiItems=" + aoiItems +
                ", roads=" + roads +
                ", businessArea='" + businessArea + '\'' +
                '}';
    }
}
