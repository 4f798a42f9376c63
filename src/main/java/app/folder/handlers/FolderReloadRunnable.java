/*
 * Refreshes a FolderListFragment's item list according to mode. Mode 0 first empties the search
 * box and then reloads, mode 1 does nothing, and any other mode reloads while leaving the search
 * text as it is.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

public final class FolderReloadRunnable implements Runnable {
    public final int mode;
    public final FolderListFragment fragment;

    public FolderReloadRunnable(FolderListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        FolderListFragment folderListFragment = this.fragment;
        switch (i) {
            case 0:
                folderListFragment.searchEdit.setText("");
                folderListFragment.loadItemList();
                return;
            case 1:
                return;
            default:
                FolderListFragment folderListFragment2 = FolderListFragment.instance;
                folderListFragment.loadItemList();
                return;
        }
    }
}
