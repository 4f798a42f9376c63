/*
 * Callback for the user-info fetch, delivering either the user data or a failure message.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;

public interface IGetUserInfoListener {

    void onSuccess(GetUserInfoData userData);

    void onFailed(String message);
}
