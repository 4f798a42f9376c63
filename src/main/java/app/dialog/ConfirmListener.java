/*
 * Extends the XPopup OnConfirmListener and re-declares its no-argument onConfirm callback.
 */
package app.dialog;

public interface ConfirmListener extends com.lxj.xpopup.interfaces.OnConfirmListener {

    void onConfirm();
}
