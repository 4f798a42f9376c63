/*
 * Implements NaviManager by handing work to the shared NaviLocalManager. Most calls wrap their
 * argument and listener in a TwoArgTaskRunnable whose integer code selects the operation, and
 * queue it on that manager's one-worker executor. Queued work therefore runs in call order, off
 * the caller's thread. Route import goes to RouteUtils and the simulate statistic to
 * RouteStatManager.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteBaseInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IRouteImportListener;

import app.route.RouteUtils;
import app.stat.RouteStatManager;
import app.model.DataItem;

public final class NaviManagerImpl implements NaviManager {

    @Override
    public void initRouteData(IGetRouteInfoListener listener) {
        // loadRoutes queues on the same executor, so this load is ordered with the other queued
        // calls.
        NaviLocalManager.getInstance().loadRoutes(listener);
    }

    @Override
    public void getRouteList(IGetRouteBaseInfoListener listener) {
        final NaviLocalManager mgr = NaviLocalManager.getInstance();

        // The user name is read on the calling thread; an empty name answers the listener at once
        // with null and queues nothing.
        final String currentUserName = mgr.accountManager.getCurrentUserName();
        if(TextUtils.isEmpty(currentUserName)){
            //账号为空则直接回调
            if(null != listener){
                listener.onGetRouteList(null);
            }
            return;
        }

        //第三个参数指定在线程池中执行的操作
        mgr.executor.execute(new TwoArgTaskRunnable(mgr, currentUserName, 29, listener));
    }

    @Override
    public void deleteRoute(String id, IDeleteRouteListener listener) {
        final NaviLocalManager mgr = NaviLocalManager.getInstance();
        // Arguments are queued unchecked; a null id or listener reaches the task as is.
        mgr.executor.execute(new TwoArgTaskRunnable(mgr, id, 27, listener));
    }

    @Override
    public void editRoute(DataItem item, IRouteEditListener listener) {
        final NaviLocalManager mgr = NaviLocalManager.getInstance();
        mgr.executor.execute(new TwoArgTaskRunnable(mgr, item, 26, listener));
    }

    @Override
    public void deleteUserRouteData(String userName, IDeleteUserRouteListener listener) {
        final NaviLocalManager mgr = NaviLocalManager.getInstance();
        mgr.executor.execute(new TwoArgTaskRunnable(mgr, userName, 28, listener));
    }

    @Override
    public void getRouteBaseInfoList(String userName, IGetRouteBaseInfoListener listener) {
        final NaviLocalManager mgr = NaviLocalManager.getInstance();
        mgr.executor.execute(new TwoArgTaskRunnable(mgr, userName, 29, listener));
    }

    @Override
    public void importRouteFile(Context context, String filePath, IRouteImportListener listener) {
        RouteUtils.importRoute(context, filePath, listener);
    }

    @Override
    public void statRouteSimulateAction() {
        RouteStatManager.getInstance().reportAction("simulate");
    }

}
