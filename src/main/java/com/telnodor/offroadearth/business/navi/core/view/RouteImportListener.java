/*
 * Starts importing a route file the user picked, or shows a toast saying that nothing was picked.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.text.TextUtils;

import app.AppConfig;
import app.route.RouteUtils;
import app.stat.RouteStatManager;
import navi.route.RouteImportListenerImpl;

public final class RouteImportListener implements RouteImportOperatePopup.OnInvokeRouteImportListener {
    public final RouteListFragment fragment;

    public RouteImportListener(RouteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void invokeImportRoute(String routePath) {
        // TextUtils.isEmpty treats both null and the empty string as no selection, and the empty
        // string is what RouteImportPathCallback passes when no file was chosen.
        if (TextUtils.isEmpty(routePath)) {
            this.fragment.showMiddleToast("您未选择导入的路线");
        } else {
            // The loading indicator is shown before the import starts, and this listener does not
            // hide it.
            AppConfig.showLoading(this.fragment.getContext(),"导入中");
            RouteStatManager.getInstance().reportAction("import");

            RouteUtils.importRoute(this.fragment.getContext(), routePath, new RouteImportListenerImpl(this.fragment));
        }
    }
}
