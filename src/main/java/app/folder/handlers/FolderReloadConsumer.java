package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Success callback of writing an edited folder item: the list is shown again. A renamed folder
 * (kind 4) reloads by type; the edits of folders, marks, records and routes (5 to 8) reload the
 * current list.
 */
public final class FolderReloadConsumer implements Consumer<Object> {
    public final FolderListFragment fragment;
    public final int kind;

    public FolderReloadConsumer(FolderListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (this.kind == 4) {
            this.fragment.loadItemsByType();
        } else {
            this.fragment.loadItemList();
        }
    }
}
