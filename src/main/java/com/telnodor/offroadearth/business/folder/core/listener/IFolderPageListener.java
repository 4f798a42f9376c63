/*
 * Callback interface with a single method for when the page navigates back.
 */
package com.telnodor.offroadearth.business.folder.core.listener;

/**
 * 收藏页面监听器
 */
public interface IFolderPageListener {
    void onPageBack();
}
