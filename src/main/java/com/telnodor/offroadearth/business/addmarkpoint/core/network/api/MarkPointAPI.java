/*
 * Retrofit interface for the mark point endpoints: listing categories, uploading files, saving,
 * editing, cancelling, and fetching detail and list data. Every call except uploadFile takes the
 * bearer token in the Authorization header, and each returns the raw response body for the caller
 * to parse.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.network.api;

import com.telnodor.offroadearth.business.addmarkpoint.core.network.request.SaveMarkPointReq;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MarkPointAPI {
	@GET("data/markers/getAllMarkersCategory")
	Call<ResponseBody> getMarkPointType(@Header("Authorization") String bearerToken);

	/**
	 * Takes all headers from the map rather than a single Authorization header, with a prebuilt
	 * body such as multipart file data.
	 */
	@POST("data/file/uploadFile")
	Call<ResponseBody> uploadFile(@HeaderMap HashMap<String, String> params, @Body RequestBody requestBody);

	@POST("data/markers/saveMarkers")
	Call<ResponseBody> saveMarkPoint(@Header("Authorization") String bearerToken, @Body SaveMarkPointReq markPoint);

	/**
	 * Query parameters from the map sit beside the JSON body, which reuses the save request type.
	 */
	@POST("data/markers/editMarkers")
	Call<ResponseBody> updateMarkPoint(@Header("Authorization") String bearerToken, @QueryMap HashMap<String, String> params, @Body SaveMarkPointReq plan);

	/**
	 * markersId is sent as a query parameter on a GET.
	 */
	@GET("data/markers/cancelMarkers")
	Call<ResponseBody> cancelMarkPoint(@Header("Authorization") String bearerToken, @Query("markersId") String markersId);

	@GET("data/markers/detail")
	Call<ResponseBody> getMarkPointDetail(@Header("Authorization") String bearerToken, @QueryMap HashMap<String, String> params);

	@GET("data/markers/listMarkers")
	Call<ResponseBody> getMarkPointList(@Header("Authorization") String bearerToken, @QueryMap HashMap<String, String> params);
}
