/*
 * Receives the outcome of a mark-point edit and relays it to the edit popup's OnMarkEditListener,
 * which it reaches through the holder's popup field. Both the success and the failure path hide
 * the soft keyboard afterwards, whether or not a listener is attached.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.util.Log;

import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;

import app.listener.EditPopupClickListener;

/**
 * 编辑 {@link MarkEditPopup}
 * 通知 {@link MarkEditPopup.OnMarkEditListener}
 */
public final class MarkEditCallback implements IMarkPointEditListener {

    /**
     * Only its popup field is used, and it is read when the result arrives rather than at
     * construction.
     */
    public final EditPopupClickListener holder;

    public MarkEditCallback(EditPopupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String name, String desc, int category) {
        if (MarkEditPopup.DEBUG) {
            Log.d("MarkEditPopup", "update markPoint success");
        }
        final MarkEditPopup popup = holder.popup;

        if (popup.markEditListener != null) {
            // The edited name, description and category code are forwarded unchanged.
            popup.markEditListener.onEditSuccess(name, desc, category);
        }

        MarkEditPopup.hideInputKeyboard(popup);
    }

    @Override
    public void onFailed(String msg) {
        if (MarkEditPopup.DEBUG) {
            android.util.Log.d("MarkEditPopup", "update markPoint failed msg: " + msg);
        }
        final MarkEditPopup popup = holder.popup;

        if (popup.markEditListener != null) {
            popup.markEditListener.onEditFailed(msg);
        }

        MarkEditPopup.hideInputKeyboard(popup);
    }
}
