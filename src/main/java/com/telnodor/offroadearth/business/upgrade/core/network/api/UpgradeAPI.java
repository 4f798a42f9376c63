package com.telnodor.offroadearth.business.upgrade.core.network.api;

import java.util.HashMap;

import codec.annotations.f_2;
import codec.annotations.u_2;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Returns the raw body so the caller does its own parsing; a Retrofit Call runs only when executed
 * or enqueued.
 */
public interface UpgradeAPI {
    /*
     * 检查是否有新版本
     *
     * @return 返回结果
     */
    @f_2("user/sw/api/versions/checkUpdate")
    Call<ResponseBody> getUpdateInfo(@u_2 HashMap<String, String> map);
}
