/*
 * Retrofit service for the update check: a GET to the checkUpdate path that sends every map entry
 * as a query parameter and returns the raw response body for the caller to parse.
 */
package com.telnodor.offroadearth.business.upgrade.core.network.api;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UpgradeAPI {
    /*
     * 检查是否有新版本
     *
     * @return 返回结果
     */
    @GET("user/sw/api/versions/checkUpdate")
    Call<ResponseBody> getUpdateInfo(@QueryMap HashMap<String, String> map);
}
