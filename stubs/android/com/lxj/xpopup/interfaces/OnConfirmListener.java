// Stands in for XPopup's OnConfirmListener (com.lxj.xpopup.interfaces): the confirm button of a
// ConfirmPopupView. Written from the app's calls.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
