/*
 * Handles taps on rows of the mark list. A plain tap opens the chosen mark point in the map's
 * search mode and closes the list. The operate action builds a fresh MarkOperatePopup wired to a
 * MarkOperateItemListener that remembers the row position. Both paths do nothing while the
 * fragment's loadingFlag is set.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.util.Log;
import android.view.View;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.business.markpoint.core.adapter.MarkListAdapter;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.lxj.xpopup.core.PopupInfo;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;

import app.markpoint.MarkPointStatManager;

/**
 * 跳转 {@link IMapModeListener}
 * 操作 {@link MarkOperatePopup}
 */
public final class MarkListItemListener implements MarkListAdapter.OnItemClickListener {

    public final MarkListFragment fragment;

    public MarkListItemListener(MarkListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View v, int position) {
        final MarkListFragment fragment = this.fragment;
        if (fragment.loadingFlag) {
            return;
        }
        // Rejects any position at or past the end; for example, size 3 with position 3 gives 3 < 4
        // and returns.
        if (fragment.displayList == null || fragment.displayList.size() < position + 1) {
            return;
        }

        MarkPointData data = fragment.displayList.get(position);
        if (MarkListFragment.DEBUG) {
            Log.e("MarkListFragment", "click item size = " + data.getFileList().size());
        }

        if (data == null) {
            return;
        }

        // The statistics event is sent before the map switch, whether or not a map listener is
        // present.
        MarkPointStatManager.sendEvent("detail");
        final IMapModeListener mapModeListener = fragment.mapModeListener;
        if (mapModeListener != null) {
            mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_MARK, data);
            // 跳转到详情页
        }

        // The list fragment is closed even when no map listener handled the jump.
        fragment.closeFragment();
    }

    @Override
    public void onOperateShow(View v, int position) {
        final MarkListFragment fragment = this.fragment;
        if (fragment.loadingFlag) {
            return;
        }
        // Each call replaces fragment.operatePopup with a new popup, so the fragment keeps only
        // the latest one; MarkOperateItemListener's default branch dismisses whatever that field
        // holds.
        fragment.operatePopup = new MarkOperatePopup(fragment.getContext());
        // Only the position is captured here; the mark point is read from displayList again when
        // an operation is chosen.
        final MarkOperateItemListener listener = new MarkOperateItemListener(this, position);
        fragment.operatePopup.setOnOperateClickListener(listener);

        fragment.getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.b = Boolean.TRUE;
        fragment.operatePopup.popupInfo = popupInfo;
        fragment.operatePopup.show();
    }


}
