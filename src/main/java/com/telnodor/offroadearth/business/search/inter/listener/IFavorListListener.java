/*
 * One-method callback through which the favorites page signals a back navigation.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//收藏界面回调接口
public interface IFavorListListener {

    void onPageBack();

}
