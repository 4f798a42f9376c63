/*
 * Reports a search history deletion result as a deleted count or an error message.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//删除用户搜索记录
public interface IDeleteUserSearchHisListener {

    void onSearchHisDeleteSuccess(int deleteCount);

    void onSearchHisDeleteFailed(String errorMessage);
}
