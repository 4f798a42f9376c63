/*
 * Receives the result of a folder rename and posts the follow-up onto the fragment's refresh
 * layout, so it runs later on that view's UI thread queue.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import app.controller.ActionRunnable;
import app.data.FolderItemEntity;

public final class FolderEditListener
        implements FolderEditPopup.OnFolderEditListener {
    public final FolderListFragment fragment;
    public final FolderItemEntity folderInfo;

    public FolderEditListener(FolderListFragment folderListFragment, FolderItemEntity folderInfo) {
        this.fragment = folderListFragment;
        this.folderInfo = folderInfo;
    }

    public void onEditSuccess(String newName) {
        // Success follow-up is posted only for items whose type is 4; for any other type the new
        // name is dropped.
        if (this.folderInfo.type == 4) {
            fragment.refreshLayout.post(new com.blankj.molihuan.utilcode.util.OneArgTaskRunnable(11, this, newName));
        }
    }

    public void onEditFailed(String msg) {
        // Failure always posts the shared runnable with selector 6, whatever the item type, and
        // the message is not passed on.
        fragment.refreshLayout.post(new ActionRunnable(this, 6));
    }
}
