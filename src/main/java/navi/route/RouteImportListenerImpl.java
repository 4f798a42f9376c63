/*
 * Connects import results and the list's pull gestures to the route list fragment. Import success
 * and failure are posted to the recycler view as runnables with codes 22 and 24, the failure one
 * carrying the message. Refresh re-filters with the current search text, and load-more only ends
 * its indicator.
 */
package navi.route;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;
import app.controller.ActionRunnable;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 路线导入监听器实现类
 */
public final class RouteImportListenerImpl
        implements IRouteImportListener, OnRefreshListener, OnCancelListener, OnLoadMoreListener {

    public final RouteListFragment fragment;

    public RouteImportListenerImpl(RouteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String msg) {
        fragment.routeRecyclerView.post(new ActionRunnable(this, 22));
    }

    @Override
    public void onFailed(String msg) {
        fragment.routeRecyclerView.post(new OneArgTaskRunnable(24, this, msg));
    }

    @Override
    public void onCancel() {
        fragment.showMiddleToast("您未同意文件访问权限，无法使用路线导入功能");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is told to finish after 500 ms, while the list is re-filtered at
        // once with the current search text.
        fragment.refreshLayout.finishRefresh(500);
        RouteListFragment.filterRoutes(fragment, fragment.searchEdit.getText().toString());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Nothing is loaded here; the indicator is just closed after 500 ms.
        fragment.refreshLayout.finishLoadMore(500, false, false);
    }

}
