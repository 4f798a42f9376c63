/*
 * Reports a favorite point save result: the saved favorite's id, or an error message.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//保存收藏点接口
public interface ISaveFavorPointListener {

    void onSuccess(String favId);

    void onFailed(String errorMessage);
}
