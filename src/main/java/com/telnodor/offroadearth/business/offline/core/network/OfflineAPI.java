/*
 * Retrofit endpoints for offline tile tasks: three POST calls send a region, buffer or polygon
 * request body, and one GET queries a task's status. Each call takes its headers per request and
 * returns the raw ResponseBody, so callers parse the body themselves.
 */
package com.telnodor.offroadearth.business.offline.core.network;

import com.telnodor.offroadearth.business.offline.core.network.request.DownloadBufferTileReq;
import com.telnodor.offroadearth.business.offline.core.network.request.DownloadPolyTileReq;
import com.telnodor.offroadearth.business.offline.core.network.request.DownloadRegionTileReq;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OfflineAPI {
    @POST("satellite/offlineTile/downloadRegionTile")
    Call<ResponseBody>
    downloadRegionTile(@HeaderMap HashMap<String, String> header,
                       @Body DownloadRegionTileReq body);

    @POST("satellite/offlineTile/downloadBufferTile")
    Call<ResponseBody>
    downloadBufferTile(@HeaderMap HashMap<String, String> header,
                       @Body DownloadBufferTileReq body);

    @POST("satellite/offlineTile/downloadPolygonTile")
    Call<ResponseBody>
    downloadPolygonTile(@HeaderMap HashMap<String, String> header,
                        @Body DownloadPolyTileReq body);

    /**
     * Each map entry becomes a URL query parameter; paths resolve against the Retrofit base URL.
     */
    @GET("satellite/offlineTile/queryTaskStatus")
    Call<ResponseBody>
    getDownloadTaskTile(@HeaderMap HashMap<String, String> header,
                        @QueryMap HashMap<String, String> json);
}
