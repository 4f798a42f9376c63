/*
 * Success and failure callbacks shared by the gender, birthday and description edits, each with a
 * message.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUpdateUserInfoListener {

    void onSuccess(String message);

    void onFailed(String message);
}
