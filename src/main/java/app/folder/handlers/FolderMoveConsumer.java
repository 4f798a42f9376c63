/*
 * Moves the selected items into the folder folderId after checking that the move is allowed; it
 * receives a folder list from an upstream query. For the root (id 0), the only check is whether an
 * item already sits there. For any other target, it refuses a move into the current parent, a
 * folder moved onto itself, a folder whose id appears in the received list, and a move past the
 * depth limit, reporting each case through updateTitle. Items that pass get the new parentFolderId
 * and are written with updateAll on the io scheduler, and the list is refreshed on the main
 * thread.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.core.Completable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 将所选条目移动到目标文件夹：先检查目标是否合法（不是当前文件夹、不是自身或其子文件夹、层级不超限），
 * 再批量更新数据库并刷新列表。
 */
public final class FolderMoveConsumer implements Consumer {
    public final FolderListFragment fragment;
    public final long folderId;
    /**
     * These are the selected FolderItemEntity objects, and they are changed in place before being
     * saved.
     */
    public final List items;

    public FolderMoveConsumer(long folderId, FolderListFragment fragment, List items) {
        this.fragment = fragment;
        this.folderId = folderId;
        this.items = items;
    }

    @Override
    public void accept(Object param) {
        // param must be a list of FolderItemEntity, and it is used only when folderId is not 0.
        List targetFolderInfo = (List) param;
        FolderListFragment folderList = FolderListFragment.instance;
        FolderListFragment fragment = this.fragment;
        fragment.getClass();
        long folderId = this.folderId;
        List items = this.items;
        List allFolders = targetFolderInfo;

        // For the root target, a single item whose parent is already 0 blocks the whole batch.
        if (folderId == 0) {
            boolean canMove = true;
            for (Object obj : items) {
                FolderItemEntity entity = (FolderItemEntity) obj;
                if (entity.parentFolderId == folderId) {
                    canMove = false;
                    break;
                }
            }
            if (canMove) {
                for (Object obj : items) {
                    ((FolderItemEntity) obj).parentFolderId = folderId;
                }
                // The write runs on io, and its completion or error callback is delivered on the
                // main thread.
                Completable subscribed = fragment.folderDao.updateAll(items)
                        .subscribeOn(Schedulers.io());
                Completable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                FolderRefreshTask onComplete = new FolderRefreshTask(fragment, 2);
                FolderListConsumer onError = new FolderListConsumer(fragment, 29);
                observed.subscribe(new CallbackCompletableObserver(onError, onComplete));
            } else {
                fragment.updateTitle("不能移动到当前文件夹");
            }
            return;
        }

        // The received folders are indexed by id so that each moved folder needs only one lookup.
        HashMap map = new HashMap();
        Iterator userToList = allFolders.iterator();
        while (userToList.hasNext()) {
            FolderItemEntity folder = (FolderItemEntity) userToList.next();
            map.put(folder.id, folder);
        }

        Iterator folderIterator = items.iterator();
        while (folderIterator.hasNext()) {
            FolderItemEntity folder = (FolderItemEntity) folderIterator.next();
            // The first failing check aborts the whole move, so nothing is saved if any single
            // item fails.
            if (folder.parentFolderId == folderId) {
                fragment.updateTitle("不能移动到当前文件夹");
                return;
            }
            if (folder.type == 0) {
                if (folder.id == folderId) {
                    fragment.updateTitle("目标文件夹不能与移动的文件夹相同");
                    return;
                }
                // A moved folder whose own id appears in the received list is refused as a move
                // into its own subfolder.
                if (map.get(folder.id) != null) {
                    fragment.updateTitle("文件夹不能被移动到自己的子文件夹下");
                    return;
                }
                int itemCount = allFolders.size();
                // The moved folder's depth plus the size of the received list must stay below 4.
                // For example, depth 2 with 2 listed folders gives 4 and is refused, while depth 1
                // gives 3 and passes. blockingGet waits on the caller's thread.
                if (((Integer) fragment.getFolderDepth(folder).blockingGet()).intValue() + itemCount >= 4) {
                    fragment.updateTitle("超过文件夹最大层级显示，无法移动");
                    return;
                }
            }
        }

        // Only folders (type 0) are forced visible, but every item gets the new parent.
        for (Object obj : items) {
            FolderItemEntity folder = (FolderItemEntity) obj;
            if (folder.type == 0) {
                folder.visible = true;
            }
            folder.parentFolderId = folderId;
        }

        Completable subscribed2 = fragment.folderDao.updateAll(items)
                .subscribeOn(Schedulers.io());
        Completable observed2 = subscribed2.observeOn(AndroidSchedulers.mainThread());
        FolderRefreshTask onComplete2 = new FolderRefreshTask(fragment, 3);
        FolderDaoResultConsumer onError2 = new FolderDaoResultConsumer(fragment, 0);
        observed2.subscribe(new CallbackCompletableObserver(onError2, onComplete2));
    }
}
