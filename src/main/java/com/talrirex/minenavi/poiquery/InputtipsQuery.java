/*
 * Holds the parameters of an input-tips query: a keyword plus either a city or a reference point,
 * with optional type, city restriction and result detail. Both constructors set the keyword, the
 * other settings stay at their defaults until a setter changes them, and the getters return the
 * stored values unchanged to whoever builds the request.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 搜索输入提示功能。
 */
public class InputtipsQuery implements Cloneable {

    protected String city;

    protected String type;

    protected boolean cityLimit;

    protected String keyword;

    protected LatLonPoint location;

    /**
     * Starts as "base". setExtensions replaces it with any string, and nothing here restricts it
     * to "base" or "all".
     */
    protected String extensions = "base";

    /**
     * 输入提示的关键字和城市，建议城市city参数传入poi查询需要传入的city字段
     * @param keyword
     * @param city
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        // This constructor leaves location null and the other one leaves city null. location can
        // be filled later through setLocation, but city has no setter.
        this.city = city;
    }

    /**
     * 用于Inputtips搜索的建议坐标点，设置后，与该点距离更近的内容会更靠前
     * @param keyword
     * @param location
     */
    public InputtipsQuery(String keyword, LatLonPoint location) {
        this.keyword = keyword;
        this.location = location;
    }

    /**
     * 获取搜索的城市
     * @return
     */
    public String getCity() {
        return city;
    }

    /**
     * 获取是否僅返回指定城市数据
     * @return
     */
    public boolean getCityLimit(){
        return this.cityLimit;
    }

    /**
     * 返回结果控制
     * @return
     */
    public String getExtensions() {
        return this.extensions;
    }

    /**
     * 获取提示关键字
     * @return
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 获取输入提示起始点
     * @return
     */
    public LatLonPoint getLocation() {
        return location;
    }

    /**
     * 获取Poi类型
     * @return
     */
    public String getType() {
        return type;
    }

    /**
     * 搜索时是否限制城市，默认false
     * @param cityLimit
     */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    /**
     * 设置返回结果控制：base:默认 base返回基本地址信息 all:返回详细信息
     * @param extensions
     */
    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    /**
     * 用于Inputtips搜索的建议坐标点，设置后，与该点距离更近的内容会更靠前
     * @param location
     */
    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    /**
     * Poi搜索类型
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }
}
