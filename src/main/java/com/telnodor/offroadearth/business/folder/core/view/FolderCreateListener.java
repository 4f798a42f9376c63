/*
 * Handles the new-folder popup's save by building a folder entity from the entered name and
 * inserting it through the move popup's DAO. The entity goes under the move popup's current
 * folder, or under parent 0 when none is selected, and is tagged with the current user name, which
 * is also handed to the success consumer. Edit updates from the new-folder popup are ignored.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import app.data.FolderItemEntity;
import app.folder.handlers.FolderMovePopupConsumer;
import app.folder.handlers.FolderMoveSelectConsumer;

public final class FolderCreateListener implements NewFolderPopup.INewFolderListener {

    public final FolderMovePopup popup;

    public FolderCreateListener(FolderMovePopup popup) {
        super();
        this.popup = popup;
    }

    /**
     * No-op, so an update from the new-folder popup changes nothing here; only save creates data.
     */
    @Override
    public final void update(FolderItemEntity item) {
    }

    @Override
    public final void save(String name) {
        final String user = popup.accountManager.getCurrentUserName();
        FolderItemEntity entity = new FolderItemEntity();
        // A null current folder gives parent id 0; a current folder with id 7 gives the new entity
        // parentFolderId 7.
        long parentId = popup.currentFolder == null ? 0L : popup.currentFolder.id;
        entity.parentFolderId = parentId;
        entity.title = name;
        entity.type = 0;
        entity.content = "";
        entity.userName = user;
        entity.visible = true;
        // The insert runs on the background scheduler and its result comes back on the main
        // thread. successConsumer takes the result along with the user, errorConsumer takes errors.
        Single single = popup.dao.insert(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final FolderMoveSelectConsumer successConsumer = new FolderMoveSelectConsumer(popup, user, 0);
        final FolderMovePopupConsumer errorConsumer = new FolderMovePopupConsumer(popup, 2);
        single.subscribe(new ConsumerSingleObserver<>(successConsumer, errorConsumer));
    }
}
