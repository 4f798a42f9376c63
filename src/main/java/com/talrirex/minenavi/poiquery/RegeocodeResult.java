/*
 * Pairs the query that was sent with the addresses parsed from the response. RegeocodeAsyncTask
 * creates one only when the server reports success, and the list is null if the response had no
 * regeocodes array.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

/**
 * 逆地理编码搜索结果
 */
public class RegeocodeResult {
    protected List<RegeocodeAddress> regeocodeAddressList;
    protected RegeocodeQuery regeocodeQuery;

    public RegeocodeResult(RegeocodeQuery query, List<RegeocodeAddress> list) {
        regeocodeQuery = query;
        regeocodeAddressList = list;
    }

    public List<RegeocodeAddress> getRegeocodeAddressList() {
        return regeocodeAddressList;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    public void setRegeocodeAddressList(List<RegeocodeAddress> regeocodeAddressList) {
        this.regeocodeAddressList = regeocodeAddressList;
    }

    public void setRegeocodeQuery(RegeocodeQuery regeocodeQuery) {
        this.regeocodeQuery = regeocodeQuery;
    }
}
