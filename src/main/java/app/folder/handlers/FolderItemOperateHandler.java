/*
 * Handles user actions and delete results for one folder-list item on behalf of a
 * FolderListFragment, with mode choosing which behaviours apply. onClick maps menu codes 31 to 35
 * to delete confirmation, folder editing, multi-select toggling, moving and per-type detail
 * editing. Modes 0, 1 and 2 open record, route and mark-point editors; other modes offer no detail
 * editor. The delete-listener callbacks run once a mark point, favourite, route or record delete
 * reports back. A failure only sets a title message. A success sets a title, deletes the local
 * entity through the folder DAO on the io scheduler and then, on the main thread, runs a
 * FolderRefreshAction told whether the item is the fragment's current folder.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.databinding.ObservableBoolean;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditPopup;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.record.inter.listener.IDeleteRecordListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.lxj.xpopup.core.PopupInfo;

import app.data.FolderItemEntity;
import app.model.DataItem;
import stat3.FolderStatManager;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * mode picks the onClick branch (0, 1, 2 or any other) and also the message and refresh path of
 * onFailed and onSuccess (4, 5 or any other). item may be null, in which case onClick does
 * nothing.
 */
public final class FolderItemOperateHandler implements OnFolderItemOperateListener, IDeleteMarkPointListener, IDeleteFavorPointListener, IDeleteRouteListener, IDeleteRecordListener {
    public final int mode;
    public final FolderListFragment fragment;
    public final FolderItemEntity item;

    public FolderItemOperateHandler(FolderListFragment fragment, FolderItemEntity item, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.item = item;
    }

    /**
     * A failed route delete only updates the fragment's title with a failure message, and the
     * local entity stays in the list.
     */
    @Override
    public final void onDeleteFailed(String str) {
        FolderListFragment folderListFragment = FolderListFragment.instance;
        this.fragment.updateTitle("删除路线失败");
    }

    /**
     * A successful route delete. The local entity is deleted only from this callback, so after
     * onDeleteFailed it remains in the list.
     */
    @Override
    public final void onDeleteSuccess() {
        FolderListFragment folderListFragment = FolderListFragment.instance;
        FolderListFragment folderListFragment2 = this.fragment;
        folderListFragment2.updateTitle("删除路线成功");
        FolderItemEntity folderItemEntity2 = folderListFragment2.currentFolder;
        FolderItemEntity folderItemEntity = this.item;
        // Worked out before the delete starts. It is true when the fragment has a current folder
        // with the same id as this item: current id 7 and item id 7 gives true, and no current
        // folder gives false. The value is passed on to FolderRefreshAction.
        boolean isCurrent = folderItemEntity2 != null && folderItemEntity2.id == folderItemEntity.id;
        // The DAO delete runs on the io scheduler; observeOn makes the completion and error
        // callbacks run on the main thread.
        Completable subscribed = folderListFragment2.folderDao.delete(folderItemEntity).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Completable completable = subscribed.observeOn(scheduler);
        FolderRefreshAction refreshAction = new FolderRefreshAction(this, isCurrent, folderItemEntity, 2);
        FolderDeleteErrorConsumer errorConsumer = new FolderDeleteErrorConsumer(folderListFragment2, 7);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second. The codes 2 and 7 set this path apart from the pairs 0/5, 1/6 and 3/8 used in
        // onSuccess.
        completable.subscribe(new CallbackCompletableObserver(errorConsumer, refreshAction));
    }

    /**
     * A failure from the mark-point, favourite or record delete listener. Mode 4 reports a
     * mark-point failure, mode 5 a failed favourite removal and any other mode a track failure.
     * Nothing is deleted locally.
     */
    @Override
    public final void onFailed(String str) {
        FolderListFragment folderListFragment = this.fragment;
        switch (this.mode) {
            case 4:
                FolderListFragment folderListFragment2 = FolderListFragment.instance;
                folderListFragment.updateTitle("删除标记点失败");
                return;
            case 5:
                FolderListFragment folderListFragment3 = FolderListFragment.instance;
                folderListFragment.updateTitle("取消收藏点失败");
                return;
            default:
                FolderListFragment folderListFragment4 = FolderListFragment.instance;
                folderListFragment.updateTitle("删除轨迹失败");
                return;
        }
    }

    /**
     * The success side of onFailed, chosen by the same modes. Each branch sets a success title,
     * checks whether the item is the current folder, deletes it through the DAO off the main
     * thread and then refreshes with its own pair of codes.
     */
    @Override
    public final void onSuccess() {
        FolderItemEntity folderItemEntity = this.item;
        FolderListFragment folderListFragment = this.fragment;
        boolean z = true;
        switch (this.mode) {
            case 4: {
                FolderListFragment folderListFragment2 = FolderListFragment.instance;
                folderListFragment.updateTitle("删除标记点成功");
                FolderItemEntity folderItemEntity2 = folderListFragment.currentFolder;
                // The ternary yields z (true) only when a current folder exists and its id matches
                // the item's; this is the same test as in onDeleteSuccess.
                boolean isCurrent = (folderItemEntity2 == null || folderItemEntity2.id != folderItemEntity.id) ? false : z;
                Completable subscribed = folderListFragment.folderDao.delete(folderItemEntity).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Completable completable = subscribed.observeOn(scheduler);
                // The mark-point branch uses refresh code 0 with error code 5.
                FolderRefreshAction refreshAction = new FolderRefreshAction(this, isCurrent, folderItemEntity, 0);
                FolderDeleteErrorConsumer errorConsumer = new FolderDeleteErrorConsumer(folderListFragment, 5);
                completable.subscribe(new CallbackCompletableObserver(errorConsumer, refreshAction));
                return;
            }
            case 5: {
                FolderListFragment folderListFragment3 = FolderListFragment.instance;
                folderListFragment.updateTitle("取消收藏点成功");
                FolderItemEntity folderItemEntity3 = folderListFragment.currentFolder;
                boolean isCurrent = folderItemEntity3 != null && folderItemEntity3.id == folderItemEntity.id;
                Completable subscribed = folderListFragment.folderDao.delete(folderItemEntity).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Completable completable = subscribed.observeOn(scheduler);
                // The favourite branch uses refresh code 1 with error code 6.
                FolderRefreshAction refreshAction = new FolderRefreshAction(this, isCurrent, folderItemEntity, 1);
                FolderDeleteErrorConsumer errorConsumer = new FolderDeleteErrorConsumer(folderListFragment, 6);
                completable.subscribe(new CallbackCompletableObserver(errorConsumer, refreshAction));
                return;
            }
            default: {
                FolderListFragment folderListFragment4 = FolderListFragment.instance;
                folderListFragment.updateTitle("删除轨迹成功");
                FolderItemEntity folderItemEntity4 = folderListFragment.currentFolder;
                // The default (track) branch runs the same current-folder test before its delete.
                boolean isCurrent = (folderItemEntity4 == null || folderItemEntity4.id != folderItemEntity.id) ? false : z;
                Completable subscribed = folderListFragment.folderDao.delete(folderItemEntity).subscribeOn(Schedulers.io());
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Completable completable = subscribed.observeOn(scheduler);
                // The default branch uses refresh code 3 with error code 8.
                FolderRefreshAction refreshAction = new FolderRefreshAction(this, isCurrent, folderItemEntity, 3);
                FolderDeleteErrorConsumer errorConsumer = new FolderDeleteErrorConsumer(folderListFragment, 8);
                completable.subscribe(new CallbackCompletableObserver(errorConsumer, refreshAction));
                return;
            }
        }
    }

    /**
     * Dispatches a menu code for the item. Nothing happens when item is null or when the current
     * mode does not handle the code. Code 32 (folder edit) exists only in mode 0, and code 35
     * (detail edit) only in modes 0, 1 and 2.
     */
    @Override // com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener
    public final void onClick(int i) {
        FolderListFragment folderListFragment = this.fragment;
        FolderItemEntity folderItemEntity = this.item;
        switch (this.mode) {
            case 0:
                if (folderItemEntity != null) {
                    // Delete goes through a confirmation step, not a direct delete.
                    // showDeleteConfirm takes a list, so the item is wrapped in a one-element
                    // unmodifiable list.
                    if (i == 31) {
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        // This cannot throw here, because item was checked for null above.
                        Objects.requireNonNull(first);
                        list.add(first);
                        List selected = Collections.unmodifiableList(list);
                        FolderListFragment folderListFragment2 = FolderListFragment.instance;
                        folderListFragment.showDeleteConfirm(selected);
                        return;
                    } else if (i == 32) {
                        // The action is logged before the network check, so it is recorded even
                        // when the popup is not shown.
                        FolderStatManager.logAction("editRecord");
                        FolderListFragment folderListFragment4 = FolderListFragment.instance;
                        // Editing needs a connection. Offline, a toast asks the user to try again
                        // later and no popup opens.
                        if (!NetworkUtils.isConnected(folderListFragment.getContext())) {
                            folderListFragment.showMiddleToast("网络连接失败，请您稍后重试");
                            return;
                        } else {
                            FolderEditPopup folderEditPopup = new FolderEditPopup(folderListFragment.getContext(), folderItemEntity);
                            // The listener is attached before show, so the popup has its callback
                            // from the moment it appears.
                            folderEditPopup.setFolderEditListener(new FolderEditListener(folderListFragment, folderItemEntity));
                            folderListFragment.getContext();
                            // A fresh PopupInfo with b set to false and d set to true is assigned
                            // before show(). Each edit popup in this method gets the same two
                            // settings.
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.b = Boolean.FALSE;
                            popupInfo.d = Boolean.TRUE;
                            folderEditPopup.popupInfo = popupInfo;
                            folderEditPopup.show();
                            return;
                        }
                    } else if (i == 33) {
                        FolderStatManager.logAction("multiSelect");
                        // multiCheckMode is a static field, so the flip is shared by all
                        // FolderListFragment instances. ObservableBoolean notifies its registered
                        // callbacks when the value changes.
                        ObservableBoolean observableBoolean = FolderListFragment.multiCheckMode;
                        observableBoolean.set(!observableBoolean.get());
                        return;
                    } else if (i == 34) {
                        FolderStatManager.logAction("move");
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        // Moving also takes a list, so the single item is wrapped in the same way
                        // as for delete.
                        folderListFragment.showMovePopup(Collections.unmodifiableList(list));
                        return;
                    } else if (i == 35) {
                        FolderListFragment folderListFragment7 = FolderListFragment.instance;
                        // Unlike code 32, this check comes before logging, so an offline attempt
                        // is not recorded.
                        if (NetworkUtils.isConnected(folderListFragment.getContext())) {
                            FolderStatManager.getInstance().getClass();
                            FolderStatManager.logAction("editRecord");
                            // The record popup edits a RecordShortData built from the item.
                            // detailId and title go to the constructor with an empty third
                            // argument, then content becomes the description and subType the type.
                            RecordShortData recordShortData = new RecordShortData(folderItemEntity.detailId, folderItemEntity.title, "");
                            recordShortData.setDesc(folderItemEntity.content);
                            recordShortData.setType(folderItemEntity.subType);
                            FolderRecordEditPopup recordEditPopup = new FolderRecordEditPopup(folderListFragment.getContext(), recordShortData);
                            // The record popup is given the parent fragment manager before it is
                            // shown.
                            recordEditPopup.setFragmentManager(folderListFragment.getParentFragmentManager());
                            recordEditPopup.setRecordEditListener(new FolderRecordEditListener(folderListFragment, folderItemEntity));
                            folderListFragment.getContext();
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.b = Boolean.FALSE;
                            popupInfo.d = Boolean.TRUE;
                            recordEditPopup.popupInfo = popupInfo;
                            recordEditPopup.show();
                            return;
                        }
                        folderListFragment.showMiddleToast("网络连接失败，请您稍后重试");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Mode 1 has no folder-edit code; its code 35 opens the route editor instead of the
            // record editor.
            case 1:
                if (folderItemEntity != null) {
                    if (i == 31) {
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        List selected = Collections.unmodifiableList(list);
                        FolderListFragment folderListFragment8 = FolderListFragment.instance;
                        folderListFragment.showDeleteConfirm(selected);
                        return;
                    } else if (i == 33) {
                        FolderStatManager.logAction("multiSelect");
                        ObservableBoolean observableBoolean2 = FolderListFragment.multiCheckMode;
                        observableBoolean2.set(!observableBoolean2.get());
                        return;
                    } else if (i == 34) {
                        FolderStatManager.logAction("move");
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        folderListFragment.showMovePopup(Collections.unmodifiableList(list));
                        return;
                    } else if (i == 35) {
                        FolderListFragment folderListFragment11 = FolderListFragment.instance;
                        // As in mode 0, the route editor opens only when the network is connected
                        // and the action is logged only then.
                        if (NetworkUtils.isConnected(folderListFragment.getContext())) {
                            FolderStatManager.getInstance().getClass();
                            FolderStatManager.logAction("editRoute");
                            DataItem dataItem = new DataItem(folderItemEntity.title, folderItemEntity.content);
                            dataItem.title = folderItemEntity.detailId;
                            FolderRouteEditPopup routeEditPopup = new FolderRouteEditPopup(folderListFragment.getContext(), dataItem);
                            // The route listener receives the fragment and the original item, so
                            // edits can be applied back to this entity.
                            routeEditPopup.setRouteEditListener(new FolderRouteEditListener(folderListFragment, folderItemEntity));
                            folderListFragment.getContext();
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.b = Boolean.FALSE;
                            popupInfo.d = Boolean.TRUE;
                            routeEditPopup.popupInfo = popupInfo;
                            routeEditPopup.show();
                            return;
                        }
                        folderListFragment.showMiddleToast("网络连接失败，请您稍后重试");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Mode 2 handles the same codes as mode 1, but its code 35 opens the mark-point
            // editor.
            case 2:
                if (folderItemEntity != null) {
                    if (i == 31) {
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        List selected = Collections.unmodifiableList(list);
                        FolderListFragment folderListFragment12 = FolderListFragment.instance;
                        folderListFragment.showDeleteConfirm(selected);
                        return;
                    } else if (i == 33) {
                        FolderStatManager.logAction("multiSelect");
                        ObservableBoolean observableBoolean3 = FolderListFragment.multiCheckMode;
                        observableBoolean3.set(!observableBoolean3.get());
                        return;
                    } else if (i == 34) {
                        FolderStatManager.logAction("move");
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        folderListFragment.showMovePopup(Collections.unmodifiableList(list));
                        return;
                    } else if (i == 35) {
                        FolderListFragment folderListFragment15 = FolderListFragment.instance;
                        if (NetworkUtils.isConnected(folderListFragment.getContext())) {
                            FolderStatManager.getInstance().getClass();
                            FolderStatManager.logAction("editMarkPoint");
                            // MarkPointData is filled field by field: detailId becomes the mark
                            // id, title the name, content the description and subType the
                            // category.
                            MarkPointData markPointData = new MarkPointData();
                            markPointData.setMarkId(folderItemEntity.detailId);
                            markPointData.setMarkerName(folderItemEntity.title);
                            markPointData.setDescription(folderItemEntity.content);
                            markPointData.setCategory(folderItemEntity.subType);
                            FolderMarkEditPopup markEditPopup = new FolderMarkEditPopup(folderListFragment.getContext(), markPointData);
                            // Like the record popup, the mark popup is given the parent fragment
                            // manager before it is shown.
                            markEditPopup.setFragmentManager(folderListFragment.getParentFragmentManager());
                            markEditPopup.setMarkEditListener(new FolderMarkEditListener(folderListFragment, folderItemEntity));
                            folderListFragment.getContext();
                            PopupInfo popupInfo = new PopupInfo();
                            popupInfo.b = Boolean.FALSE;
                            popupInfo.d = Boolean.TRUE;
                            markEditPopup.popupInfo = popupInfo;
                            markEditPopup.show();
                            return;
                        }
                        folderListFragment.showMiddleToast("网络连接失败，请您稍后重试");
                        return;
                    } else {
                        return;
                    }
                }
                return;
            // Any other mode handles only delete, multi-select toggle and move; codes 32 and 35
            // fall through to the final else and do nothing.
            default:
                if (folderItemEntity != null) {
                    if (i == 31) {
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        List selected = Collections.unmodifiableList(list);
                        FolderListFragment folderListFragment16 = FolderListFragment.instance;
                        folderListFragment.showDeleteConfirm(selected);
                        return;
                    } else if (i == 33) {
                        FolderStatManager.logAction("multiSelect");
                        ObservableBoolean observableBoolean4 = FolderListFragment.multiCheckMode;
                        observableBoolean4.set(!observableBoolean4.get());
                        return;
                    } else if (i == 34) {
                        FolderStatManager.logAction("move");
                        Object[] items = {folderItemEntity};
                        ArrayList list = new ArrayList<>(1);
                        Object first = items[0];
                        Objects.requireNonNull(first);
                        list.add(first);
                        folderListFragment.showMovePopup(Collections.unmodifiableList(list));
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
