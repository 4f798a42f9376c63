/*
 * Receives the outcome of editing a record item and posts the follow-up onto the fragment's list
 * view, so it runs later on the UI thread. On success, the name, description and type go to
 * FolderActionTask with selector 1. On failure, the message is discarded and the shared runnable
 * is posted with selector 8.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import app.controller.ActionRunnable;
import app.data.FolderItemEntity;
import app.folder.handlers.FolderActionTask;

public final class FolderRecordEditListener
        implements FolderRecordEditPopup.OnRecordEditListener {
    public final FolderListFragment fragment;
    public final FolderItemEntity folderInfo;

    public FolderRecordEditListener(FolderListFragment folderListFragment, FolderItemEntity folderInfo) {
        this.fragment = folderListFragment;
        this.folderInfo = folderInfo;
    }

    public void onEditSuccess(String name, String desc, int type) {
        fragment.listView.post(
                new FolderActionTask(this, name, desc, type, 1)
        );
    }

    public void onEditFailed(String msg) {
        fragment.listView.post(
                new ActionRunnable(this, 8)
        );
    }
}
