/*
 * Cuts the folder path bar back to the tapped segment, then loads that folder and its items off
 * the main thread. The segment's Long tag gives the folder id. The folder lookup runs first, and
 * only when it succeeds does the filtered item query start. Both queries report on the main thread
 * to FolderListConsumer, with kind 21 for the list and 22 for any failure.
 */
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;
import app.folder.handlers.FolderListConsumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Click on one segment of the folder list's path bar (kind 2): the segments after it are removed,
 * it becomes the current folder and its items are listed. The segment's tag holds the folder id.
 */
public final class FolderPathClickListener implements View.OnClickListener {
    public final FolderListFragment fragment;
    public final View pathView;
    public final int kind;
    /**
     * Scopes both DAO queries to this user.
     */
    public final String userName;

    public FolderPathClickListener(FolderListFragment fragment, View pathView, int kind, String userName) {
        this.fragment = fragment;
        this.pathView = pathView;
        this.kind = kind;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        FolderListFragment fragment = this.fragment;
        int index = fragment.pathLayout.indexOfChild(this.pathView);
        // Keeps children 0 to index, so with five segments and index 1, three are removed. If the
        // view is no longer a child, index is -1 and every segment goes.
        while (fragment.pathLayout.getChildCount() > index + 1) {
            // Removing from the end keeps earlier indices, including index, stable.
            fragment.pathLayout.removeViewAt(fragment.pathLayout.getChildCount() - 1);
        }
        if (this.pathView instanceof TextView) {
            ((TextView) this.pathView).setTextColor(Color.parseColor("#363636"));
        }
        // The tag must be a Long; unboxing a null or another type throws.
        long folderId = (Long) this.pathView.getTag();
        fragment.folderDao.getItemById(this.userName, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<Object>(item -> {
                    // Set before the list loads, so the back arrow (ScreenClickListener kind 2)
                    // treats the screen as inside a folder.
                    fragment.currentFolder = (FolderItemEntity) item;
                    fragment.folderDao.getItemListByType(this.userName, fragment.filterType, folderId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ConsumerSingleObserver<Object>(new FolderListConsumer(fragment, 21), new FolderListConsumer(fragment, 22)));
                }, new FolderListConsumer(fragment, 22)));
    }
}
