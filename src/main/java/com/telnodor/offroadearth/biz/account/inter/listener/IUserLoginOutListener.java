/*
 * Logout outcome callbacks: a bare success, or a failure with a message.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUserLoginOutListener {
    void onSuccess();
    void onFailed(String message);
}
