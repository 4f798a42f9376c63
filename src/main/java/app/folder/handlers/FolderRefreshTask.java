/*
 * Runs when a folder list operation finishes. Type 0 reloads only the visible list, and every
 * other type clears the search text and reloads the full item list.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Action;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;


/**
 * 文件夹列表操作完成后的回调：type 为 0 时交给 fragment 处理，其余清空搜索框并重新加载列表。
 */
public final class FolderRefreshTask implements Action {
    /**
     * Only 0 is handled separately, so any other value takes the default branch.
     */
    public final int type;
    public final FolderListFragment fragment;

    public FolderRefreshTask(FolderListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                FolderListFragment instance = FolderListFragment.instance;
                fragment.loadVisibleList();
                return;
            }
            default:
                // The search text is emptied before loadItemList runs.
                fragment.searchEdit.setText("");
                fragment.loadItemList();
                return;
        }
    }
}
