/*
 * Receives the outcome of editing a mark item and posts the follow-up onto the fragment's list
 * view, so it runs later on the UI thread. On success, the name, description and icon go to
 * FolderActionTask with selector 0. On failure, the message is discarded and the shared runnable
 * is posted with selector 7.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import app.controller.ActionRunnable;
import app.data.FolderItemEntity;
import app.folder.handlers.FolderActionTask;

public final class FolderMarkEditListener
        implements FolderMarkEditPopup.OnMarkEditListener {
    public final FolderListFragment fragment;
    public final FolderItemEntity folderInfo;

    public FolderMarkEditListener(FolderListFragment folderListFragment, FolderItemEntity folderInfo) {
        this.fragment = folderListFragment;
        this.folderInfo = folderInfo;
    }

    public void onEditSuccess(String name, String desc, int icon) {
        fragment.listView.post(
                new FolderActionTask(this, name, desc, icon, 0)
        );
    }

    public void onEditFailed(String msg) {
        fragment.listView.post(
                new ActionRunnable(this, 7)
        );
    }
}
