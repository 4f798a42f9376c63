/*
 * Reports a favorite removal result: the deleted count, or an error message.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//移除收藏点接口
public interface IDeleteUserFavorListener {

    void onFavorDeleteSuccess(int deleteCount);

    void onFavorDeleteFailed(String errorMessage);
}
