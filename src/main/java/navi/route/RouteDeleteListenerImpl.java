/*
 * Serves both as the delete-confirmation dialog callback and as the listener for the delete
 * result. Confirming checks connectivity, then queues a delete of the route's id with task code 27
 * on the NaviLocalManager executor, passing a new instance of this class as the result listener.
 * Success or failure is posted to the fragment's recycler view as a RouteDeleteResultRunnable,
 * which shows the outcome there.
 */
package navi.route;

import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import app.ui.dialog.DeleteDialogCallback;
import route2.PathInfo;
import app.task.NaviLocalManager;

/**
 * 路线删除监听器实现类
 */
public final class RouteDeleteListenerImpl implements DeleteDialogCallback, IDeleteRouteListener {

    public final RouteListFragment fragment;
    public final PathInfo route;

    public RouteDeleteListenerImpl(RouteListFragment fragment, PathInfo route) {
        this.fragment = fragment;
        this.route = route;
    }

    @Override
    public final void onConfirm() {
        // 检查网络连接
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showMiddleToast("网络连接失败，请您稍后重试");
            return;
        }

        // 交由管理器线程池执行删除任务
        NaviLocalManager localManager = NaviLocalManager.getInstance();
        // A new listener bound to the same fragment and route receives the result, so the dialog
        // callback's instance is not reused.
        localManager.executor.execute(new TwoArgTaskRunnable(localManager, route.id, 27, new RouteDeleteListenerImpl(fragment, route)));
    }

    @Override
    public final void onCancel() {
        // 取消删除，不处理任何操作
    }

    @Override
    public final void onDeleteSuccess() {
        // Posting to the RecyclerView hands the outcome to the view's message queue; the failure
        // message is not forwarded, only type 1.
        fragment.routeRecyclerView.post(new RouteDeleteResultRunnable(this, 0));
    }

    @Override
    public final void onDeleteFailed(String msg) {
        fragment.routeRecyclerView.post(new RouteDeleteResultRunnable(this, 1));
    }
}
