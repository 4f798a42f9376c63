/*
 * Avatar upload callbacks, giving the resulting URL on success or a message on failure.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUpdateUserAvatarListener {

    void onUploadSuccess(String url);

    void onUploadFiled(String message);


}
