/*
 * Receives favorite-list results and the load-more gesture for a FavorListFragment. A loaded list
 * is posted through the refresh layout inside a DispatchRunnable, so it is handled on the UI
 * thread. Failures are ignored.
 */
package app.search.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.telnodor.offroadearth.business.search.core.view.FavorListFragment;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;

import java.util.ArrayList;

import app.offline.task.DispatchRunnable;

public final class FavorListLoadListener implements IGetFavorPointListListener, OnLoadMoreListener {
    public final FavorListFragment fragment;

    public FavorListLoadListener(FavorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more ends the loading state at once and requests no further page.
        this.fragment.refreshLayout.finishLoadMore();
    }

    @Override // com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener
    public final void onSuccess(ArrayList list) {
        this.fragment.refreshLayout.post(new DispatchRunnable(18, this, list));
    }

    @Override // com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener
    public final void onFailed(String errorMsg) {
    }
}
