package com.talrirex.minenavi.poiquery;

/**
 * POI检索结果的排序方式; getType() 为请求参数 orderby 的取值。
 */
public enum SortType {
    /** 按热度排序 */
    SORT_TYPE_HIT("hit"),
    /** 综合推荐排序 */
    SORT_TYPE_RECOMMEND("recommend"),
    /** 按距离排序 */
    SORT_TYPE_DISTANCE("distance");

    private final String type;

    SortType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
