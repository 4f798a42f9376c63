/*
 * Receives the edit popup's result for one route in the list and hands the follow-up work to the
 * fragment's refresh layout. View.post queues each task on the UI thread, so the work runs there
 * even if the result arrives on another thread.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import app.controller.ActionRunnable;
import app.task.BackgroundTask;
import route2.PathInfo;

public final class RouteEditResultListener implements RouteEditPopup.OnRouteEditListener {
    public final RouteListFragment fragment;
    public final PathInfo routeBean;
    public final int position;

    public RouteEditResultListener(RouteListFragment fragment, PathInfo routeBean, int position) {
        this.fragment = fragment;
        this.routeBean = routeBean;
        this.position = position;
    }

    @Override
    public final void onEditSuccess(String title, String description) {
        this.fragment.refreshLayout.post(new BackgroundTask(this, title, 5, description));
    }

    @Override
    public final void onEditFailed(String errorMsg) {
        // The error message is not passed on; the task only gets this listener, and through it the
        // fragment, the route and its position.
        this.fragment.refreshLayout.post(new ActionRunnable(this, 23));
    }
}
