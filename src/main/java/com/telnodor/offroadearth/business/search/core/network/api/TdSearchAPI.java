package com.telnodor.offroadearth.business.search.core.network.api;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Online place (POI) and district search.
 */
public interface TdSearchAPI {
    /**
     * params: postStr, the query as JSON {keyWord, level, mapBound, queryType, start, count}.
     */
    @GET("search/td/poi")
    Call<ResponseBody> queryPoi(@QueryMap HashMap<String, String> params);

    @GET("search/td/district")
    Call<ResponseBody> queryDistrict(@Query("keyword") String keyword, @Query("childLevel") int childLevel, @Query("extensions") boolean extensions);
}
