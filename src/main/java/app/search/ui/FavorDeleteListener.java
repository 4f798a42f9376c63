/*
 * Acts as both the confirm handler of a delete dialog and the result listener of the deletion it
 * starts for one favorite point. On confirm it checks connectivity, then queues a BackgroundTask
 * on FavorPointManager's executor with a new listener for the same fragment and point. Success and
 * failure each post a FavorCancelTask to the fragment's recycler view, so the follow-up runs on
 * the UI thread.
 */
package app.search.ui;

import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;

import app.AppConfig;
import app.ui.dialog.DeleteDialogCallback;
import app.search.FavorPointManager;
import app.task.BackgroundTask;

public final class FavorDeleteListener implements DeleteDialogCallback, IDeleteFavorPointListener {
    public final FavorListFragment fragment;
    public final FavorPointData favorPoint;

    public FavorDeleteListener(FavorListFragment fragment, FavorPointData favorPoint) {
        this.fragment = fragment;
        this.favorPoint = favorPoint;
    }

    @Override // com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener
    public final void onSuccess() {
        this.fragment.favorRecyclerView.post(new FavorCancelTask(this, 0));
    }

    @Override // com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener
    public final void onFailed(String errorMsg) {
        // The error message is dropped; only mode 1 (versus 0 on success) tells the follow-up that
        // deletion failed.
        this.fragment.favorRecyclerView.post(new FavorCancelTask(this, 1));
    }

    @Override // app.ui.dialog.DeleteDialogCallback
    public final void onConfirm() {
        boolean z = FavorListFragment.DEBUG;
        FavorListFragment favorListFragment = this.fragment;
        // Without a connection, a toast is shown and no request is made.
        if (!NetworkUtils.isConnected(AppConfig.context)) {
            favorListFragment.showMiddleToast("您的网络未连接，请稍后重试");
            return;
        }
        FavorPointManager instance = FavorPointManager.getInstance();
        FavorPointData favorPointData = this.favorPoint;
        String favorId = favorPointData.getFavorId();
        FavorDeleteListener deleteListener = new FavorDeleteListener(favorListFragment, favorPointData);
        instance.executor.execute(new BackgroundTask(instance, favorId, 11, deleteListener));
    }

    @Override // app.ui.dialog.DeleteDialogCallback
    public final void onCancel() {
    }
}
