package com.telnodor.offroadearth.business.search.core.network.api;

import com.telnodor.offroadearth.business.search.core.network.request.SaveFavorPointReq;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Favourite points of the signed-in user; the first argument is the user's token.
 */
public interface FavorAPI {
    /**
     * params: startTime (ms) of the last list kept.
     */
    @GET("data/collections/listCollections")
    Call<ResponseBody> getFavorPointList(@Header("Authorization") String token, @QueryMap HashMap<String, String> params);

    @POST("data/collections/saveCollections")
    Call<ResponseBody> saveFavorPoint(@Header("Authorization") String token, @Body SaveFavorPointReq req);

    /**
     * params: collectionsId.
     */
    @GET("data/collections/cancelCollections")
    Call<ResponseBody> cancelFavorPoint(@Header("Authorization") String token, @QueryMap HashMap<String, String> params);
}
