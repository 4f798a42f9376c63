/*
 * Retrofit declaration of the account HTTP endpoints. Each method only describes a request:
 * Retrofit supplies the implementation and returns an unexecuted Call. The caller must execute or
 * enqueue that Call, then parse and close the raw ResponseBody itself. Sign-up and login requests
 * carry no header. The profile, logoff and logout requests take the caller's token string as the
 * Authorization header value.
 */
package com.telnodor.offroadearth.biz.account.impl.network.api;

import com.telnodor.offroadearth.biz.account.inter.data.LoginMobileCodeData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginOffData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginOutData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.biz.account.inter.data.UserRegisterData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

public interface UserAPI {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, while every other
     * path here is relative and is appended to the base URL's path.
     */
    @GET("/user/sendSignUpSms")
    Call<ResponseBody>getVerifyCodeByRegister(@Query("phoneNumber")String phoneNumber);

    @POST("user/signUp")
    Call<ResponseBody>registerUser(@Body UserRegisterData data);

    /**
     * 获取验证码登录
     */
    @GET("user/sendLoginSms")
    Call<ResponseBody>getVerificationCode(@Query("phoneNumber")String phoneNumber);

    @POST("user/user/loginBySms")
    Call<ResponseBody>loginBySms(@Body LoginMobileCodeData loginMobileCodeData);

    @POST("user/user/loginByUsernameAndPassword")
    Call<ResponseBody>loginByPwd(@Body LoginPwdData loginPwdData);

    @GET("user/user/currentUser")
    Call<ResponseBody>getCurrentUserInfo(@Header("Authorization") String token);


    /**
     * Takes a whole header map instead of a single Authorization value, and the RequestBody is
     * sent as given, so the caller builds the upload content and its media type.
     */
    @POST("user/user/editAvatar")
    Call<ResponseBody> updateUserAvatar(@HeaderMap Map<String, String> headers,
                                        @Body RequestBody file);

    @POST("user/user/rename")
    Call<ResponseBody> updateUserName(@Header("Authorization") String token,@Body UpdateUserNameData updateUserNameData);

    /**
     * The map becomes the request body unchanged, so its keys and value types are chosen entirely
     * by the caller.
     */
    @POST("user/user/editGender")
    Call<ResponseBody> updateUserGender(@Header("Authorization") String token, @Body Map<String,Object>maps);

    @POST("user/user/editBirthday")
    Call<ResponseBody> updateUserBirthday(@Header ("Authorization") String token, @Body Map<String,Object>map);

    @POST("user/user/editDescription")
    Call<ResponseBody>updateUserDescription(@Header("Authorization") String token,@Body Map<String,Object>map);

    @POST("user/user/logoff")
    Call<ResponseBody>logOffUser(@Header("Authorization") String token,@Body LoginOffData data);


    @POST("user/user/loginOut")
    Call<ResponseBody>loginOut(@Header("Authorization") String token,@Body LoginOutData loginOutData);

}
