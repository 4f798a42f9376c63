/*
 * Holds the inputs of a route POI search: the car position, the planned route, an optional keyword
 * and POI type, a range, and the paging, sort and extensions settings. RoutePOISearch reads
 * pageNum and pageSize when a query is set, requires routeBase, turns type and keyword into the
 * offline keyword string, and uses range as the search width. Paging defaults to page 0 with 10
 * items per page.
 */
package com.talrirex.minenavi.poiquery;

import androidx.annotation.IntRange;

import com.talrirex.minenavi.navi.RouteBase;

public class RoutePOISearchQuery implements Cloneable{
    /**
     * 排序方式
     *
     */
    protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;

    /**
     * 每页数据个数 default value is 10
     */
    protected int pageSize = 10;

    /**
     * 搜索页码
     */
    protected int pageNum;

    /**
     * 结果类型为全部还是base，默认为base
     */
    protected String extensions = "base";

    /**
     * 路径规划结果的类
     */
    protected RouteBase routeBase;

    /**
     * 当前车辆位置
     */
    protected LatLonPoint location;

    /**
     * 查询关键字
     */
    protected String keyword;
    // 兴趣点类型
    protected String type;

    /**
     * Passed to the offline request as the en-route search width.
     */
    protected int range;

    public RoutePOISearchQuery(LatLonPoint location, RouteBase routeBase, String keyword, String type, int range) {
        this.location = location;
        this.routeBase = routeBase;
        this.keyword = keyword;
        this.type = type;
        this.range = range;
    }

    /**
     * The keyword stays null, so the offline search uses only the type.
     */
    public RoutePOISearchQuery(LatLonPoint location, RouteBase routeBase, String type, int range) {
        this.location = location;
        this.routeBase = routeBase;
        this.type = type;
        this.range = range;
    }

    /**
     * 获取信息详细程度
     * */
    public String getExtensions() {
        return extensions;
    }

    /**
     * 获取关键字
     */
    public String getKeyword() {
        return keyword;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    /**
     * 获取页码
     * */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * 获取每页搜索数量
     * */
    public int getPageSize() {
        return pageSize;
    }

    public int getRange() {
        return range;
    }

    public RouteBase getRouteBase() {
        return routeBase;
    }

    public SortType getSortType() {

        return sortType;
    }

    public String getType() {
        return type;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
    /**
     * 设置具体查询页号
     * */
    public void setPageNum(@IntRange(from = 0, to = 19) int pageNum) {
        // The range annotation is a lint hint only; no value is checked when it is set.
        this.pageNum = pageNum;
    }

    /**
     * 设置每页返回多少条数据
     * */
    public void setPageSize(@IntRange(from = 1, to = 20) int pageSize) {
        // Also unchecked at run time; RoutePOISearch divides by this value, so 0 makes a page
        // build fail with noResult.
        this.pageSize = pageSize;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }


}
