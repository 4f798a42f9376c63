/*
 * Callback pair for a verification-code request, each side carrying a message string.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IGetVerificationCode {

    void onGetSuccess(String message);

    void onGetFailed(String message);

}
