/*
 * Declares the Retrofit endpoints for records, user layers and file uploads. Each method returns
 * an unexecuted Call whose raw ResponseBody the caller must execute and parse itself. Paths are
 * relative, so they resolve against whatever base URL the Retrofit instance was built with. Most
 * methods take a header map, and each of its entries is sent as a request header. The three
 * user-layer methods instead take a single Authorization header value.
 */
package com.telnodor.offroadearth.business.record.core.network.api;

import com.telnodor.offroadearth.business.record.core.network.request.EditRecordReq;
import com.telnodor.offroadearth.business.record.core.network.request.SaveRecordLayerReq;
import com.telnodor.offroadearth.business.record.core.network.request.SaveRecordReq;
import com.telnodor.offroadearth.business.record.inter.data.UpdateRecordNameData;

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

/**
 * Description:  records相关的API接口
 */
public interface RecordAPI {

    /**
     * The request object is serialized into the body by the converter configured on the Retrofit
     * instance.
     */
    @POST("data/records/saveRecords")
    Call<ResponseBody> saveRecord(@HeaderMap HashMap<String, String> header,
                                  @Body SaveRecordReq req);

    @GET("data/records/listRecords")
    Call<ResponseBody> getRecordList(@HeaderMap HashMap<String, String> header,
                                     @QueryMap HashMap<String, String> querys);

    @GET("data/records/detail")
    Call<ResponseBody> getRecordDetail(@HeaderMap HashMap<String, String> header,
                                     @QueryMap HashMap<String, String> querys);


    @POST("data/records/editRecordById")
    Call<ResponseBody> editRecord(@HeaderMap HashMap<String, String> header,
                                     @Body EditRecordReq editRecordReq);

    /**
     * Deletion is sent as a GET, with its parameters passed only through the query map.
     */
    @GET("data/records/deleteRecords")
    Call<ResponseBody> deleteRecord(@HeaderMap HashMap<String, String> header,
                                     @QueryMap HashMap<String, String> querys);

    /**
     * Rename sends a query map and a body object together in one request, so the server receives
     * parameters from both.
     */
    @POST("data/records/renameRecords")
    Call<ResponseBody> renameRecord(@HeaderMap HashMap<String, String> header,
                                     @QueryMap HashMap<String, String> querys,
                                     @Body UpdateRecordNameData editRecordReq);

    /**
     * The RequestBody is sent as-is, so the caller decides its content type and any multipart
     * encoding.
     */
    @POST("data/file/uploadFile")
    Call<ResponseBody> uploadFile(@HeaderMap HashMap<String, String> header,
                                     @Body RequestBody body);


    //kml 导入
    @POST("data/records/uploadByFile")
    Call<ResponseBody> uploadKMLFile(@HeaderMap HashMap<String, String> header,
                                  @Body RequestBody body);

    @POST("data/userLayer/saveUserLayer")
    Call<ResponseBody> saveUserLayer(@Header("Authorization") String authorization,
                                     @Body SaveRecordLayerReq req);

    @GET("data/userLayer/queryUserLayerList")
    Call<ResponseBody> getUserLayerList(@Header("Authorization") String authorization,
                                        @QueryMap HashMap<String, String> querys);

    /**
     * Unlike the map-based methods, the layer id is bound to the single query parameter
     * userLayerId.
     */
    @GET("data/userLayer/cancelUserLayer")
    Call<ResponseBody> cancelUserLayer(@Header("Authorization") String authorization,
                                       @Query("userLayerId") String userLayerId);


}
