/*
 * Declares the Retrofit endpoints for route management on the server: editing, uploading GeoJSON,
 * listing, deleting and uploading a KML file. Each call yields an unparsed ResponseBody, so
 * callers must execute or enqueue the returned Call and decode the reply themselves.
 */
package com.telnodor.offroadearth.business.navi.core.network.api;

import com.telnodor.offroadearth.business.navi.core.network.request.EditRouteReq;
import com.telnodor.offroadearth.business.navi.core.network.request.SaveRouteReq;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public interface NaviAPI {

    //编辑路线名称 描述
    @POST("data/manage/editRoute")
    Call<ResponseBody> editRoute(@HeaderMap HashMap<String, String> map, @Body EditRouteReq route);

    //上传路线信息（保存路线）
    @POST("data/manage/upload/geojson")
    Call<ResponseBody> saveRoute(@Header("Authorization") String token, @Body SaveRouteReq routeReq);

    //路线列表
    @GET("data/manage/list")
    Call<ResponseBody> getRouteList(@Header("Authorization") String token, @QueryMap HashMap<String, String> map);

    //删除路线
    @DELETE("data/manage/delete/{id}")
    Call<ResponseBody> deleteRoute(@Header("Authorization") String token, @Path("id") String routeUid);

    //上传KML文件
    @POST("data/manage/uploadByFile")
    Call<ResponseBody> uploadKMLFile(@HeaderMap HashMap<String, String> map, @Body RequestBody body);
}
