/*
 * Handles the rename popup for the folder list. save creates a folder through the fragment and
 * logs the name. update logs a rename statistic and writes the changed folder through the DAO's
 * Single, whose outcome goes to two consumers bound to the fragment.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.util.Log;

import app.data.FolderItemEntity;
import app.folder.handlers.FolderDaoResultConsumer;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import stat3.FolderStatManager;
import app.folder.handlers.FolderReloadConsumer;

public final class FolderListRenameListener implements NewFolderPopup.INewFolderListener {
    public final FolderListFragment fragment;
    public FolderListRenameListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void save(String newFolderName) {
        Log.e("======", String.format("save: %s", newFolderName));
        FolderListFragment.createFolder(this.fragment, newFolderName);
    }
    @Override
    public final void update(FolderItemEntity newFolder) {
        Log.e("======", String.format("update: %s", newFolder.title));
        FolderStatManager.logAction("rename");
        FolderListFragment fragment = this.fragment;
        // The DAO write is subscribed on the RxJava IO scheduler and its result is observed on the
        // Android main thread. Both consumers therefore run on the main thread and not on the
        // thread that called update.
        Single singleObservable =
                fragment.folderDao.update(newFolder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
        // Both consumers are given the fragment so they can act on the list after the write
        // finishes.
        FolderReloadConsumer onSuccess = new FolderReloadConsumer(fragment, 4);
        FolderDaoResultConsumer onError = new FolderDaoResultConsumer(fragment, 4);
        // Success goes to the handler with index 4 and failure to FolderDaoResultConsumer with index
        // 4.
        singleObservable.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
    }
}
