/*
 * Receives the outcome of a user name update and passes it to the popup held by the wrapped
 * NameEditClickListener. Each callback logs when NameEditPopup.DEBUG is set and forwards the
 * message or new name to the popup's listener if one is set.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.util.Log;

import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;

import app.personcenter.edit.NameEditClickListener;

public final class NameUpdateListener implements IUserNameUpdateListener {

    public final NameEditClickListener popup;

    public NameUpdateListener(NameEditClickListener popup) {
        this.popup = popup;
    }

    @Override
    public final void onFailed(String msg) {
        if (NameEditPopup.DEBUG) {
            Log.d("UserNameEditPopup", "failed msg: " + msg);
        }

        // The listener is optional, hence the null check.
        if (popup.popup.listener != null) {
            popup.popup.listener.onEditFailed(msg);
        }
        // The popup is dismissed on failure as well as on success.
        popup.popup.dismiss();
    }

    @Override
    public final void onSuccess(String name) {
        if (NameEditPopup.DEBUG) {
            Log.d("UserNameEditPopup", "update user name success, new name: " + name);
        }
        if (popup.popup.listener != null) {
            popup.popup.listener.onEditSuccess(name);
        }
        popup.popup.dismiss();
    }

}
