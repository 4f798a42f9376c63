/*
 * Contract for the account layer that the rest of the app calls. Network operations such as
 * registration, login, profile edits, logout and logoff return void and report their outcome later
 * through the listener passed in. In contrast, isLogin, getUserInfo and the getCurrent accessors
 * answer synchronously from whatever user state the implementation holds. Callers therefore must
 * not expect a getter to reflect an operation whose listener has not yet fired.
 */
package com.telnodor.offroadearth.biz.account.inter;

import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginMobileCodeData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.biz.account.inter.data.UserRegisterData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginOutListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;

import java.io.File;

public interface AccountManager {



    void init();

    void registerUser(UserRegisterData data, IUserRegisterListener listener);
    /**
     * Shares its listener type with verificationCode, so callers tell the sign-up and login code
     * requests apart by which method they call, not by the callback they receive.
     */
    void getVerifyCodeByRegister(String phoneNumber, IGetVerificationCode listener);
    void loginBySms(LoginMobileCodeData loginDto, IUserLoginListener listener);
    void loginByPwd(LoginPwdData userLoginFormDTO, IUserLoginListener listener);

    void getCurrentUserInfo(IGetUserInfoListener iGetUserInfoListener);

    boolean isLogin();

    String getLocalUserName();

    void verificationCode(String phoneNumber, IGetVerificationCode listener);

    /**
     * Takes a local File rather than a request body, leaving conversion to the implementation;
     * success is reported as a URL string.
     */
    void updateUserAvatar(File file, IUpdateUserAvatarListener listener);

    void updateUserName(UpdateUserNameData updateUserNameData, IUserNameUpdateListener listener);

    void updateUserGender(String gender, IUpdateUserInfoListener listener);

    void updateUserBirthday(String birthday, IUpdateUserInfoListener listener);

    void updateUserDescription(String des, IUpdateUserInfoListener listener);

    void clearUserData(String loginName);

    GetUserInfoData getUserInfo();

    void loginOut(IUserLoginOutListener loginOutListener);

    void logOff(IUserLogOffListener logOffListener);

    String getAndMap();

    String getCurrentUserId();

    String getCurrentNickName();

    String getCurrentUserPhone();

    String getCurrentUserName();

    String getCurrentUserAvatar();

    /**
     * Gender is read back as an int while updateUserGender takes a String, so callers convert
     * between the two forms themselves.
     */
    int getCurrentUserGender();

    String getCurrentUserBirthday();

    String getCurrentUserDesc();

    String getUserToken();
}
