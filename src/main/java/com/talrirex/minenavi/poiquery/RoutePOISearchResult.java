/*
 * Pairs one page of RoutePOIItem entries with the query that produced it; RoutePOISearch builds it
 * for each successful page, including empty ones.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

public class RoutePOISearchResult {

    protected ArrayList<RoutePOIItem> routePOIItems;

    protected RoutePOISearchQuery query;

    public RoutePOISearchResult(ArrayList<RoutePOIItem> routePOIItems, RoutePOISearchQuery query) {
        this.routePOIItems = routePOIItems;
        this.query = query;
    }

    /**
     * 获取请求参数
     */
    public RoutePOISearchQuery getQuery() {
        return query;
    }

    /**
     * 获取搜索到的Poi结果链表
     */
    public ArrayList<RoutePOIItem> getRoutePois() {
        return routePOIItems;
    }
}
