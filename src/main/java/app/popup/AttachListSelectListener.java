/*
 * Dismisses the attach-list popup after an item is picked, when its popupInfo flag c is set; the
 * picked position is not used here.
 */
package app.popup;

import com.lxj.xpopup.impl.AttachListPopupView;

import base.BaseHandler;

public final class AttachListSelectListener extends BaseHandler {
    public final AttachListPopupView popupView;

    public AttachListSelectListener(AttachListPopupView popupView, PopupListAdapter adapter) {
        this.popupView = popupView;
    }

    @Override
    public void onItemSelected(int i) {
        if (popupView.popupInfo.c) popupView.dismiss();
    }
}
