/*
 * Receives the outcome of editing a route item and posts the follow-up to the fragment's list
 * view. On success, the name and description go to TwoArgTaskRunnable with selector 13. On
 * failure, the message is ignored and the shared runnable is posted with selector 9.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import app.controller.ActionRunnable;
import app.data.FolderItemEntity;

public final class FolderRouteEditListener
        implements FolderRouteEditPopup.OnRouteEditListener {
    public final FolderListFragment fragment;
    public final FolderItemEntity folderInfo;

    public FolderRouteEditListener(FolderListFragment folderListFragment, FolderItemEntity folderInfo) {
        this.fragment = folderListFragment;
        this.folderInfo = folderInfo;
    }

    public void onEditSuccess(String name, String desc) {
        fragment.listView.post(
                new com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable(this, name, 13, desc)
        );
    }

    public void onEditFailed(String msg) {
        fragment.listView.post(
                new ActionRunnable(this, 9)
        );
    }
}
