/*
 * Acts on one entry chosen from a route's operation menu. It looks up the route at the stored
 * position in the fragment's displayed routes. Action 1 opens a delete confirmation, and action 2
 * opens an edit popup filled with the route's data. Both actions first need a network connection
 * and show a toast without one, and any other action code does nothing.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import com.telnodor.offroadearth.basic.ui.view.UniversalDeleteDialog;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import app.model.DataItem;
import com.lxj.xpopup.core.PopupInfo;
import navi.route.RouteDeleteListenerImpl;
import route2.PathInfo;

public final class RouteOperateClickListener implements RouteOperatePopup.OnOperateClickListener {
    public final int position;
    public final RouteItemClickListener owner;

    public RouteOperateClickListener(RouteItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(int actionType) {
        // The position was captured when the menu was built, so it indexes displayedRoutes as the
        // list stood then; a null entry ends the call.
        PathInfo routeBean = this.owner.fragment.displayedRoutes.get(this.position);
        if (routeBean == null) {
            return;
        } else {
            if (actionType == 1) {
                if (!NetworkUtils.isNetworkConnected(this.owner.fragment.getContext())) {
                    this.owner.fragment.showMiddleToast("网络连接失败，请您稍后重试");
                    return;
                }

                if (this.owner.fragment.getContext() != null) {
                    String content = "确认要删除规划路线“" + routeBean.name + "”吗？";
                    UniversalDeleteDialog popup = new UniversalDeleteDialog(this.owner.fragment.getContext(), "删除规划路线", content);
                    // The delete listener is built with the fragment and this exact route, so the
                    // confirmation is tied to the route named in the message.
                    popup.setOnClickListener(new RouteDeleteListenerImpl(this.owner.fragment, routeBean));
                    PopupInfo builder = new PopupInfo();
                    this.owner.fragment.getContext();
                    popup.popupInfo = builder;
                    popup.show();
                }
            } else if (actionType == 2) {
                if (!NetworkUtils.isNetworkConnected(this.owner.fragment.getContext())) {
                    this.owner.fragment.showMiddleToast("网络连接失败，请您稍后重试");
                    return;
                }

                if (this.owner.fragment.getContext() != null) {
                    DataItem dataBean = new DataItem(routeBean.name, routeBean.description);
                    // The route id goes into the item's title field, while the name and
                    // description go in through the constructor.
                    dataBean.title = routeBean.id;
                    RouteEditPopup popup = new RouteEditPopup(this.owner.fragment.getContext(), dataBean);
                    popup.setRouteEditListener(new RouteEditResultListener(this.owner.fragment, routeBean, this.position));
                    PopupInfo builder = new PopupInfo();
                    builder.b = false;
                    builder.d = true;
                    this.owner.fragment.getContext();
                    popup.popupInfo = builder;
                    popup.show();
                }
            }

        }
    }
}
