// Stands in for XPopup's OnCancelListener (com.lxj.xpopup.interfaces): the cancel button of a
// ConfirmPopupView. Written from the app's calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
