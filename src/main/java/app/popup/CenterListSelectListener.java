/*
 * After an item is picked in the center-list popup, stores the position in the popup's c field
 * unless c holds -1. It then refreshes the adapter, and dismisses the popup when popupInfo.c is
 * set.
 */
package app.popup;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.xpopup.impl.CenterListPopupView;

import base.BaseHandler;

public final class CenterListSelectListener extends BaseHandler {
    public final CenterListPopupView popupView;
    public final EasyAdapter adapter;

    public CenterListSelectListener(CenterListPopupView popupView, PopupListAdapter adapter) {
        this.popupView = popupView;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int i) {
        if (popupView.c != -1) {
            popupView.c = i;
            adapter.notifyDataSetChanged();
        }
        if (popupView.popupInfo.c) popupView.dismiss();
    }
}
