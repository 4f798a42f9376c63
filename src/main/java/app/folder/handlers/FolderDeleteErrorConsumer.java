package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error callback of deleting a folder item (kind 5 mark, 6 favourite, 7 folder, 8 route): the
 * fragment reports the error and refreshes.
 */
public final class FolderDeleteErrorConsumer implements Consumer<Object> {
    public final FolderListFragment fragment;
    public final int kind;

    public FolderDeleteErrorConsumer(FolderListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        this.fragment.onError((Throwable) error);
    }
}
