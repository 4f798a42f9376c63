/*
 * Routes taps from the favorites list adapter back into FavorListFragment, reading and writing
 * that fragment's fields directly rather than going through its methods. A row tap looks up the
 * point in displayList, reports it to the map mode listener as a favorite search and closes the
 * fragment. The operate action opens a fresh FavorOperatePopup whose click is handled by a
 * FavorDeleteClickListener bound to the row position. Both handlers do nothing while hasLoaded is
 * true.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

import analytics.AnalyticsManager;
import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.search.core.adapter.FavorListAdapter;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

public final class FavorListItemListener implements FavorListAdapter.OnItemClickListener {

    public final FavorListFragment fragment;

    public FavorListItemListener(FavorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int postion) {
        FavorListFragment fragment = this.fragment;
        if (fragment.hasLoaded) {
            return;
        }
        // size >= postion + 1 means postion < size, so with 3 items postion 2 passes and postion 3
        // is ignored.
        if (fragment.displayList != null && fragment.displayList.size() >= (postion + 1)) {
            FavorPointData data = (FavorPointData) fragment.displayList.get(postion);
            if (data == null) {
                return;
            }
            AnalyticsManager.getInstance().getClass();
            AnalyticsManager.logEvent("detail");
            IMapModeListener mapModeListener = fragment.mapModeListener;
            if (mapModeListener != null) {
                mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_FAVOR, data);
            }
            // Runs whether or not a map mode listener was set.
            fragment.closeFragment();
        }
    }

    @Override
    public final void onOperateShow(View view, int position) {
        FavorListFragment fragment = this.fragment;
        if (fragment.hasLoaded) {
            return;
        }

        // Each call builds a new popup and overwrites the fragment's previous reference.
        fragment.operatePopup = new FavorOperatePopup(this.fragment.getContext());
        fragment.operatePopup.setOnOperateClickListener(new FavorDeleteClickListener(this, position));
        fragment.getContext();
        PopupInfo info = new PopupInfo();

        info.b = Boolean.TRUE;
        BasePopupView popupView = fragment.operatePopup;
        popupView.popupInfo = info;
        popupView.show();
    }
}
