/*
 * Relays the result of a mark point edit back to the edit popup that started it, reached through
 * the click listener's popup field. Success and failure each log when the popup's debug flag is
 * set, forward their values to the popup's edit listener if one is registered, and then hide the
 * popup's soft inputs.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.util.Log;

import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;

import app.folder.handlers.MarkEditClickListener;

public final class MarkPointEditCallback implements IMarkPointEditListener {

    public final MarkEditClickListener clickListener;

    public MarkPointEditCallback(MarkEditClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess(String user, String name, int category) {
        if (FolderMarkEditPopup.debug) Log.d("FolderMarkEditPopup", "update markPoint success");
        MarkEditClickListener val = clickListener;
        FolderMarkEditPopup.OnMarkEditListener listener = val.popup.editListener;
        if (listener != null) listener.onEditSuccess(user, name, category);
        // Runs even without an edit listener, so the keyboard is hidden after every successful
        // update.
        FolderMarkEditPopup.hideSoftInputs(val.popup);
    }

    @Override
    public final void onFailed(String msg) {
        if (FolderMarkEditPopup.debug) Log.d("FolderMarkEditPopup", "update markPoint failed msg: " + msg);
        MarkEditClickListener val = clickListener;
        FolderMarkEditPopup.OnMarkEditListener listener = val.popup.editListener;
        if (listener != null) listener.onEditFailed(msg);
        // Like the success path, this hides the soft inputs whether or not a listener was told
        // about the failure.
        FolderMarkEditPopup.hideSoftInputs(val.popup);
    }
}
