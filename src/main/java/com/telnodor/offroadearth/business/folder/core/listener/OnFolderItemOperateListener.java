/*
 * Callback interface whose single method receives the position of the chosen operation.
 */
package com.telnodor.offroadearth.business.folder.core.listener;

/**
 * 收藏栏条目操作监听器
 */
public interface OnFolderItemOperateListener {

    void onClick(int position);

}
