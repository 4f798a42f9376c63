/*
 * Callbacks for the search page being shown and for navigating back from it.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

//搜索界面回调接口
public interface ISearchPageListener {

    void onPageShow();

    void onPageBack();

}
