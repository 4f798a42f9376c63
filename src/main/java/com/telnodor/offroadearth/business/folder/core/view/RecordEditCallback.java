/*
 * Relays the result of a record edit back to the edit popup that started it, reached through the
 * click listener's popup field. Success and failure each log when the popup's debug flag is set,
 * forward their values to the popup's edit listener if one is registered, and then hide the
 * popup's soft inputs.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.util.Log;

import com.telnodor.offroadearth.business.record.inter.listener.IRecordEditListener;

import app.folder.handlers.FolderRecordEditClickListener;

public final class RecordEditCallback implements IRecordEditListener {

    public final FolderRecordEditClickListener clickListener;

    public RecordEditCallback(FolderRecordEditClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess(String user, String title, int type) {
        if (FolderRecordEditPopup.debug) Log.d("FolderRecordEditPopup", "update record success");
        FolderRecordEditClickListener val = clickListener;
        FolderRecordEditPopup.OnRecordEditListener listener = val.popup.editListener;
        if (listener != null) listener.onEditSuccess(user, title, type);
        // Runs even without an edit listener, so the keyboard is hidden after every successful
        // update.
        FolderRecordEditPopup.hideSoftInputs(val.popup);
    }

    @Override
    public final void onFailed(String msg) {
        if (FolderRecordEditPopup.debug) Log.d("FolderRecordEditPopup", "update record failed msg: " + msg);
        FolderRecordEditClickListener val = clickListener;
        FolderRecordEditPopup.OnRecordEditListener listener = val.popup.editListener;
        if (listener != null) listener.onEditFailed(msg);
        // The failure path also hides the soft inputs regardless of whether a listener exists.
        FolderRecordEditPopup.hideSoftInputs(val.popup);
    }
}
