/*
 * Runs after a folder operation completes. It reloads the fragment of the FolderItemOperateHandler
 * given as the target, either from the root or from the current item list, and then clears the
 * folder's search data of the type chosen by mode.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Action;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;


public final class FolderRefreshAction implements Action {

    public final int mode;
    public final boolean refresh;
    /**
     * The target must be a FolderItemOperateHandler, because run casts it and would otherwise
     * throw ClassCastException.
     */
    public final Object target;
    public final FolderItemEntity folder;

    public FolderRefreshAction(Object target, boolean refresh, FolderItemEntity folder, int mode) {
        this.mode = mode;
        this.refresh = refresh;
        this.target = target;
        this.folder = folder;
    }

    @Override
    public void run() {
        FolderListFragment fragment = ((FolderItemOperateHandler)target).fragment;
        // When refresh is true the fragment returns to the root view; when it is false, the
        // current list is reloaded.
        if (refresh) {
            fragment.showRoot();
        } else {
            fragment.loadItemList();
        }
        // mode 0..3 对应清除的数据类型 1..4
        int dataType;
        switch (mode) {
            case 0:
                dataType = 1;
                break;
            case 1:
                dataType = 2;
                break;
            case 2:
                dataType = 3;
                break;
            // Any mode above 2, and any negative mode, clears type 4; for example, mode 5 clears
            // type 4.
            default:
                dataType = 4;
                break;
        }
        fragment.searchManager.clearFolderData(folder.detailId, dataType);
    }

}
