/*
 * Outcome callbacks shared by SMS and password login, each carrying a message.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUserLoginListener {

    void onSuccess(String message);

    void onFailed(String message);

}
