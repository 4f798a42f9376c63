package androidx.navigation.ui;

import com.telnodor.offroadearth.business.folder.core.view.FolderDeleteCommitPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListRenameListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderLongClickPopup;
import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;

import java.util.Collections;
import java.util.List;

import app.data.FolderItemEntity;
import app.folder.handlers.FolderItemOperateHandler;

/**
 * Listeners of the folder list's popups, selected by the kind passed at construction: kind 1 takes
 * an option of a folder's long-press popup (codes 31 delete, 33 multi-select) to the folder operate
 * handler, renames (32) through NewFolderPopup and moves (34) the folder as a selection of one, so
 * the folder checks of a move apply; kind 2 deletes the items confirmed in the delete popup.
 */
public final class FolderPopupListener implements FolderLongClickPopup.IOnLongClickListener, FolderDeleteCommitPopup.IOnDeleteClickListener {
    public final int kind;
    public final FolderListFragment fragment;
    public final Object value;

    public FolderPopupListener(int kind, FolderListFragment fragment, Object value) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void handle(int option, FolderItemEntity entity) {
        if (option == 32) {
            // Rename of a folder: the new-folder popup for this folder, saved by FolderListRenameListener.
            NewFolderPopup popup = new NewFolderPopup(this.fragment.getContext());
            popup.setRename(true);
            popup.folderInfo = entity;
            popup.listener = new FolderListRenameListener(this.fragment);
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.d = Boolean.TRUE;
            popup.popupInfo = popupInfo;
            popup.show();
            return;
        }
        if (option == 34) {
            this.fragment.showMovePopupForSelection(Collections.singletonList(entity));
            return;
        }
        new FolderItemOperateHandler(this.fragment, entity, 0).onClick(option);
    }

    @Override
    public void delete(List<FolderItemEntity> list) {
        if (list == null) {
            return;
        }
        for (FolderItemEntity item : list) {
            // An item goes to its manager first; the handler takes the row out and reloads the list
            // on success (mark 4, favourite 5, route 6, record 7). A folder is removed with its content.
            FolderItemOperateHandler handler = new FolderItemOperateHandler(this.fragment, item, item.type + 3);
            if (item.type == 1) {
                this.fragment.markPointManager.deleteMarkPoint(item.detailId, handler);
            } else if (item.type == 2) {
                this.fragment.searchManager.deleteFavorPoint(item.detailId, handler);
            } else if (item.type == 3) {
                this.fragment.naviManager.deleteRoute(item.detailId, handler);
            } else if (item.type == 4) {
                this.fragment.recordManager.deleteRecord(item.detailId, handler);
            } else {
                this.fragment.deleteFolder(item);
            }
        }
    }
}
