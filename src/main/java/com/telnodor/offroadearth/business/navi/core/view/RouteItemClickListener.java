/*
 * Handles taps on route list rows. A row tap reports a "detail" stat, sends the tapped PathInfo to
 * the map mode listener in route-search mode, then closes the fragment. The operate tap opens a
 * RouteOperatePopup for that row. Both paths do nothing while the fragment's pendingFlag is set,
 * and both work on the fragment's public fields directly.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;

import com.telnodor.offroadearth.business.navi.core.adapter.RouteListAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import app.stat.RouteStatManager;
import route2.PathInfo;

public final class RouteItemClickListener implements RouteListAdapter.OnItemClickListener {
    public final RouteListFragment fragment;

    public RouteItemClickListener(RouteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (fragment.pendingFlag) {
            return;
        }
        // A null entry at this position ends the tap with no stat, no mode change and no close.
        PathInfo item = fragment.displayedRoutes.get(position);
        if (item == null) {
            return;
        }
        RouteStatManager.getInstance().reportAction("detail");
        if (fragment.mapModeListener != null) {
            fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_ROUTE, item);
        }
        fragment.closeFragment();
    }

    @Override
    public final void onOperateShow(View view, int position) {
        if (fragment.pendingFlag) {
            return;
        }
        fragment.operatePopup = new RouteOperatePopup(fragment.getContext());
        // The popup's listener keeps this object and the row position, so its choices act on the
        // row that was tapped.
        fragment.operatePopup.setOnOperateClickListener(new RouteOperateClickListener(this, position));
        PopupInfo popupInfo = new PopupInfo();
        fragment.getContext();
        popupInfo.b = Boolean.TRUE;
        BasePopupView popupView = fragment.operatePopup;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }
}
