/*
 * Handles the new-folder popup for the folder list. save records a newFolder statistic and asks
 * the fragment to create the folder, while update passes the edited entity to the folder DAO.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import stat3.FolderStatManager;

import app.data.FolderItemEntity;

public final class FolderListNewFolderListener implements NewFolderPopup.INewFolderListener  {
    public final FolderListFragment fragment;
    public FolderListNewFolderListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void save(String newFolderName) {
        FolderStatManager.logAction("newFolder");
        FolderListFragment.createFolder(this.fragment, newFolderName);
    }
    @Override
    public final void update(FolderItemEntity newFolder) {
        fragment.folderDao.update(newFolder);
    }
}
