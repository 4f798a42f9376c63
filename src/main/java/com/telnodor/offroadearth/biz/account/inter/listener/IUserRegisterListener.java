/*
 * Registration outcomes: besides success and failure, two more callbacks report login-related
 * results, one with a message and one without.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUserRegisterListener {
    void onSuccess();
    void onFailed(String message);
    void onHasLogin(String message);
    void onLoginFailed();
}
