/*
 * Receives the outcome of a user description update and passes it to the popup held by the wrapped
 * DescEditClickListener. Each callback logs when DescEditPopup.debug is set and notifies the
 * popup's listener if one is registered.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.util.Log;

import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;

import app.personcenter.edit.DescEditClickListener;

public final class DescUpdateListener implements IUpdateUserInfoListener {

    public final DescEditClickListener popup;

    public DescUpdateListener(DescEditClickListener popup) {
        this.popup = popup;
    }

    @Override
    public final void onFailed(String msg) {

        if (DescEditPopup.debug) {
            Log.d("DescEditPopup", "failed msg: " + msg);
        }

        if (popup.popup.listener != null) {
            popup.popup.listener.onEditFailed(msg);
        }
        // Dismissal happens whether or not a listener is set, so the popup closes after a failure
        // too.
        popup.popup.dismiss();
    }

    @Override
    public final void onSuccess(String desc) {

        if (DescEditPopup.debug) {
            Log.d("DescEditPopup", "update user desc success, new desc: " + desc);
        }

        if (popup.popup.listener != null) {
            popup.popup.listener.onEditSuccess(desc);
        }
        popup.popup.dismiss();
    }

}
