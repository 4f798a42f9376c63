/*
 * Delivers the number of stored favorites to the implementer as an int.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//获取收藏信息监听接口
public interface IGetFavorInfoListener {

    void onGetFavorCount(int favorCount);
}
