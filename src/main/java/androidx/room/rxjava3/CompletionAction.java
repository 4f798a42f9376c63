package androidx.room.rxjava3;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;

import app.folder.handlers.FolderDaoResultConsumer;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;


/**
 * Field type picks the branch in run(). Fields first and second are cast to types that depend on
 * it, so a mismatched pairing fails with ClassCastException only when run() executes.
 */
public final class CompletionAction implements io.reactivex.rxjava3.functions.Action {
    public final int type;
    public final Object first, second;
    public CompletionAction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // Runs one of several merged callbacks, selected by the type passed at construction.
    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        // Types 0 and 1 take an invalidation observer off a database. Every other value
        // runs the folder-item branch.
        switch (this.type) {
            case 0:
            case 1:
                ((RoomDatabase)first).getInvalidationTracker().removeObserver((InvalidationTracker.Observer)second);
                return;
            default: {
                FolderListFragment fragment = (FolderListFragment)first;
                FolderItemEntity item = (FolderItemEntity)second;
                FolderListFragment instance = FolderListFragment.instance;
                // Throws NullPointerException on a null fragment before any manager is touched.
                fragment.getClass();
                int itemType = item.type;
                // Types 1 to 4 delete the linked record, then clear folder data with the same type
                // code. Type 0 reloads the list without it and loads child items asynchronously.
                // Any other type does nothing.
                if (itemType == 1) {
                    fragment.markPointManager.deleteMarkPoint(item.detailId, null);
                    fragment.searchManager.clearFolderData(item.detailId, 1);
                } else if (itemType == 2) {
                    fragment.searchManager.deleteFavorPoint(item.detailId, null);
                    fragment.searchManager.clearFolderData(item.detailId, 2);
                } else if (itemType == 3) {
                    fragment.naviManager.deleteRoute(item.detailId, null);
                    fragment.searchManager.clearFolderData(item.detailId, 3);
                } else if (itemType == 4) {
                    fragment.recordManager.deleteRecord(item.detailId, null);
                    fragment.searchManager.clearFolderData(item.detailId, 4);
                } else if (itemType == 0) {
                    fragment.loadItemList();
                    String userName = fragment.accountManager.getCurrentUserName();
                    fragment.folderDao.getItemListByParentId(userName, item.id).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver<>(new FolderDaoResultConsumer(fragment, 1), new androidx.constraintlayout.core.state.FolderLogConsumer(20)));
                }
                return;
            }
        }
    }
}
