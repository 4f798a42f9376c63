/*
 * Receives the result of deleting a mark that was never uploaded. It posts a DeleteFailTask to the
 * list's RecyclerView, action 0 on success and 1 on failure, so the toast runs on the main thread.
 * As a load-more listener it ends each load-more at once, without loading anything.
 */
package app.listener;

import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ListDeleteCallback implements IDeleteMarkPointListener, OnLoadMoreListener {
    public final MarkListFragment fragment;

    public ListDeleteCallback(MarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.fragment.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess() {
        this.fragment.recyclerView.post(new DeleteFailTask(this, 0));
    }

    @Override
    public void onFailed(String msg) {
        this.fragment.recyclerView.post(new DeleteFailTask(this, 1));
    }
}
