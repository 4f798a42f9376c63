/*
 * Rename outcome callbacks, each carrying a message string.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUserNameUpdateListener {

    void onSuccess(String message);

    void onFailed(String message);
}
