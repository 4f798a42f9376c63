package androidx.navigation.ui;

import com.telnodor.offroadearth.business.folder.core.view.FolderDeleteCommitPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderLongClickPopup;

import java.util.List;

import app.data.FolderItemEntity;
import app.folder.handlers.FolderItemOperateHandler;

/**
 * Listeners of the folder list's popups, selected by the kind passed at construction: kind 1 takes
 * an option of a folder's long-press popup (codes 31 to 34) to the folder operate handler; kind 2
 * deletes the items confirmed in the delete popup.
 */
public final class c_2 implements FolderLongClickPopup.IOnLongClickListener, FolderDeleteCommitPopup.IOnDeleteClickListener {
    public final int kind;
    public final FolderListFragment fragment;
    public final Object value;

    public c_2(int kind, FolderListFragment fragment, Object value) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void handle(int option, FolderItemEntity entity) {
        new FolderItemOperateHandler(this.fragment, entity, 0).onClick(option);
    }

    @Override
    public void delete(List<FolderItemEntity> list) {
        if (list == null) {
            return;
        }
        for (FolderItemEntity item : list) {
            this.fragment.deleteFolder(item);
        }
    }
}
