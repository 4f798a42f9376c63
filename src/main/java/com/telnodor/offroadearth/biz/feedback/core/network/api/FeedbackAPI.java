/*
 * Declares the Retrofit endpoints for feedback: a GET that fetches feedback categories and a POST
 * that sends a CreateFeedbackReq as the request body. Both take caller-built headers and return
 * the raw response body without parsing it.
 */
package com.telnodor.offroadearth.biz.feedback.core.network.api;

import com.telnodor.offroadearth.biz.feedback.core.network.request.CreateFeedbackReq;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface FeedbackAPI {

    /**
     * 反馈类型查询
     */
    @GET("user/workOrder/getAllWorkOrdersCategory")
    Call<ResponseBody> getFeedbackType(@HeaderMap HashMap<String, String> params);

    @POST("user/workOrder/create")
    Call<ResponseBody> saveMarkPoint(@HeaderMap HashMap<String, String> params, @Body CreateFeedbackReq feedback);

}
