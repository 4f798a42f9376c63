/*
 * Retrofit service for the mark point HTTP endpoints: list, detail, cancel, save, edit, category
 * lookup and file upload. Each call yields a raw ResponseBody that the caller must parse and
 * close. Five calls pass a token in the Authorization header, while edit and upload take a whole
 * header map instead.
 */
package com.telnodor.offroadearth.business.markpoint.core.network.api;

import com.telnodor.offroadearth.business.markpoint.core.network.request.EditMarkPointReq;
import com.telnodor.offroadearth.business.markpoint.core.network.request.SaveMarkPointReq;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public interface MarkPointAPI {
    @GET("data/markers/listMarkers")
    Call<ResponseBody> getMarkPointList(@Header("Authorization") String token, @QueryMap HashMap<String, String> queryMap);

    @GET("data/markers/detail")
    Call<ResponseBody> getMarkPointDetail(@Header("Authorization") String token, @QueryMap HashMap<String, String> queryMap);

    /**
     * Cancels through a GET, sending the id as the markersId query parameter.
     */
    @GET("data/markers/cancelMarkers")
    Call<ResponseBody> cancelMarkPoint(@Header("Authorization") String token, @Query("markersId") String markersId);

    @POST("data/markers/saveMarkers")
    Call<ResponseBody> saveMarkPoint(@Header("Authorization") String token, @Body SaveMarkPointReq saveMarkPointReq);

    @POST("data/markers/editMarker")
    Call<ResponseBody> updateMarkPoint(@HeaderMap HashMap<String, String> request_params, @Body EditMarkPointReq editMarkPointReq);

    /**
     * The RequestBody is sent as given, so the caller sets its content type when building it.
     */
    @POST("data/file/uploadFile")
    Call<ResponseBody> uploadFile(@HeaderMap HashMap<String, String> request_params, @Body RequestBody requestBody);

    @GET("data/markers/getAllMarkersCategory")
    Call<ResponseBody> getMarkPointType(@Header("Authorization") String token);
}
