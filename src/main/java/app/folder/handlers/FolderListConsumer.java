/*
 * One class serves as many RxJava callbacks for the folder list fragment, and the mode chosen at
 * construction decides what accept does with the emitted value. Most modes either show a list of
 * folder items or pass a Throwable to the fragment's error handler. Other modes reload, open the
 * new-folder popup, or update the search manager's display data. As a move listener, mode 20 first
 * loads the folder chain off the main thread, while every other mode checks the target folder and
 * writes the new parent ids through the folder DAO, then refreshes on success.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListNewFolderListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderMovePopup;
import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;

import com.lxj.xpopup.core.PopupInfo;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.List;




public final class FolderListConsumer implements Consumer<Object>, FolderMovePopup.IMoveListener {

    /**
     * The mode is fixed per instance and read by both accept and move, so each subscription builds
     * its own instance with the mode it needs, such as 23 for the chain-load error or 27 for the
     * update error.
     */
    public final int mode;
    public final FolderListFragment fragment;

    public FolderListConsumer(FolderListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object object) {
        FolderListFragment fragment = this.fragment;
        //noinspection unchecked
        switch (mode) {
            case  0: fragment.showFolderList((List<FolderItemEntity>) object);   break;
            case  1: fragment.onError((Throwable) object);                      break;

            case  2: fragment.showFolderList((List<FolderItemEntity>) object);   break;
            case  3: fragment.onError((Throwable) object);                      break;

            // Mode 4 ignores the value and reloads the visible list.
            case  4: fragment.loadVisibleList();                                break;
            case  5: fragment.onError((Throwable) object);                      break;

            case  6: fragment.onError((Throwable) object);                      break;
            case  7: fragment.showFolderList((List<FolderItemEntity>) object);   break;
            case  8: fragment.onError((Throwable) object);                      break;

            // The limit is 10 folders: a count of 9 still opens the new-folder popup, while 10 or
            // more only puts the limit message in the title.
            case  9:
                Integer count = (Integer) object;
                if (count >= 10) {
                    fragment.updateTitle("您已创建10个文件夹，达到文件夹数量上限");
                } else {
                    NewFolderPopup popup = new NewFolderPopup(fragment.getContext());
                    popup.listener = new FolderListNewFolderListener(fragment);
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.d = Boolean.TRUE;
                    popup.popupInfo = popupInfo;
                    popup.show();
                }
                break;

            case 10: fragment.onError((Throwable) object); break;
            case 11:
                // Each entity becomes a FolderDisplayData of its detailId and type, in list order;
                // an empty list still reaches the search manager as an empty update.
                List<FolderItemEntity> items = (List<FolderItemEntity>) object;
                ArrayList<FolderDisplayData> displayData = new ArrayList<>();
                for (FolderItemEntity item: items) {
                    displayData.add(new FolderDisplayData(item.detailId, item.type));
                }
                fragment.searchManager.updateFolderDisplayDataList(displayData, false);
                break;
            // Mode 12 ignores the value and clears the search display data.
            case 12:
                fragment.searchManager.clearFolderDisplayDataList();
                break;

            case 13: fragment.showFolderList((List<FolderItemEntity>) object);   break;
            case 14: fragment.onError((Throwable) object);                      break;
            case 15: fragment.showFolderList((List<FolderItemEntity>) object);   break;
            case 16: fragment.onError((Throwable) object);                      break;
            case 17: fragment.showFolderList((List<FolderItemEntity>) object);   break;
            case 18: fragment.onError((Throwable) object);                      break;
            case 19: fragment.onError((Throwable) object);                      break;

            case 21: fragment.showFolderList((List<FolderItemEntity>) object);   break;

            case 22: fragment.onError((Throwable) object);        break;
            case 23: fragment.onError((Throwable) object);        break;

            // Mode 24 ignores the value and reloads the items by type.
            case 24:
                fragment.loadItemsByType();
                break;

            case 25: fragment.onError((Throwable) object); break;

            case 27: fragment.onError((Throwable) object); break;
            case 28:
                List<FolderItemEntity> newList = (List<FolderItemEntity>) object;
                fragment.showFolderList(newList);
                break;

            // Modes with no case, such as 20 and 26, land here and treat the value as a Throwable.
            default: fragment.onError((Throwable) object); break;
        }
    }

    @Override
    public void move(List items, long folderId) {
        FolderListFragment fragment = this.fragment;
        switch (mode) {
            // Mode 20 does not move directly: the FolderChainLoader result for folderId goes to a
            // FolderMoveConsumer that holds the same items and target. A load failure goes to mode
            // 23, which reports the error.
            case 20:
                // FolderChainLoader runs on io, and its result is observed on the main thread.
                Single.fromCallable(new FolderChainLoader(fragment, folderId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConsumerSingleObserver<>(new FolderMoveConsumer(folderId, fragment, items),
                           new FolderListConsumer(fragment, 23)));
                break;
            default:
                // 目标文件夹与条目当前所在文件夹相同时不允许移动
                boolean sameFolder = false;
                // One item already in the target folder is enough to refuse the whole move, even
                // if the rest are elsewhere; the loop stops at the first match.
                for (Object object : items) {
                    FolderItemEntity item = (FolderItemEntity) object;
                    if (item.parentFolderId == folderId) {
                        sameFolder = true;
                        break;
                    }
                }
                if (sameFolder) {
                    fragment.updateTitle("不能移动到当前文件夹");
                } else {
                    // The new parent id is set on the entities themselves, and then the same list
                    // is passed to updateAll.
                    for (Object object : items) {
                        ((FolderItemEntity) object).parentFolderId = folderId;
                    }
                    // updateAll runs on io and completes on the main thread. Errors go to mode 27,
                    // and success goes to FolderRefreshTask mode 1.
                    Completable completable = fragment.folderDao.updateAll(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    completable.subscribe(new CallbackCompletableObserver(
                            new FolderListConsumer(fragment, 27), new FolderRefreshTask(fragment, 1)));
                }
                break;
        }
    }

}
