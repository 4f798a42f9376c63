/*
 * After an item is picked in the bottom-list popup, stores the position in the popup's e field
 * unless e holds -1. It then refreshes the adapter so the rows redraw, and dismisses the popup
 * when popupInfo.c is set.
 */
package app.popup;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.xpopup.impl.BottomListPopupView;

import base.BaseHandler;

public final class BottomListSelectListener extends BaseHandler {
    public final BottomListPopupView popupView;
    public final EasyAdapter adapter;

    public BottomListSelectListener(BottomListPopupView popupView, PopupListAdapter adapter) {
        this.popupView = popupView;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int i) {
        if (popupView.e != -1) {
            popupView.e = i;
            adapter.notifyDataSetChanged();
        }
        if (popupView.popupInfo.c) popupView.dismiss();
    }
}
