/*
 * Handles an action chosen in a row's operation popup, and only operateId 1 is acted on, by asking
 * for confirmation before a delete. The row is looked up again in the list fragment's filteredMaps
 * by the index captured when the popup was opened. Its name is then put into the confirmation
 * text.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import app.callback.CallbackDispatcher;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

public final class OfflineItemOperateClickListener implements OfflineItemOperatePopup.OnOperateClickListener {

    public final OfflineItemListener owner;

    public final int position;

    public OfflineItemOperateClickListener(OfflineItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(int operateId) {
        OfflineMapListFragment fragment = this.owner.fragment;

        if (fragment.filteredMaps == null || fragment.filteredMaps.size() == 0) {
            return;
        }
        // The index is checked against the list as it stands at click time, since
        // ListOrderSelectListener may have re-sorted it in place meanwhile. An out-of-range index
        // ends the call quietly.
        if (position < 0 || position >= fragment.filteredMaps.size()) {
            return;
        }

        final OfflineMapData offlineMap = fragment.filteredMaps.get(position);
        if (offlineMap == null) {
            return;
        }
        // Any operateId other than 1 does nothing.
        if (operateId == 1) {
            String title = fragment.getResources().getString(R.string.offline_delete_confirm_title);
            // The localized description is a format string, and the map's name fills its
            // placeholder.
            String content = String.format(fragment.getResources().getString(R.string.offline_delete_confirm_desc), offlineMap.getName());

            String okBtnText = fragment.getResources().getString(R.string.offline_delete_confirm_ok);
            String cancelBtnText = fragment.getResources().getString(R.string.offline_delete_confirm_cancel);

            final Context mContext = fragment.getContext();
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.m = Boolean.FALSE;
            popupInfo.o = true;
            popupInfo.b = Boolean.FALSE;
            popupInfo.h = 60.0f;

            // The confirm callback captures the resolved map object rather than the index, so
            // confirming acts on the item named in the text.
            CallbackDispatcher okListener = new CallbackDispatcher(this, offlineMap, 29);
            // 定义取消监听
            com.google.android.gms.common.UiResultListener cancelListener = new com.google.android.gms.common.UiResultListener(this, 13);
            ConfirmPopupView confirmPopup = new ConfirmPopupView(mContext);
            confirmPopup.g = title;
            confirmPopup.h = content;
            confirmPopup.i = null;
            confirmPopup.j = cancelBtnText;
            confirmPopup.k = okBtnText;

            confirmPopup.a = cancelListener;
            confirmPopup.b = okListener;

            confirmPopup.o = false;
            confirmPopup.popupInfo = popupInfo;

            confirmPopup.show();
        }
    }
}
