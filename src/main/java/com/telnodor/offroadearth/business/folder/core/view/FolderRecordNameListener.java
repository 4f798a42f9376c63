/*
 * Relays the result of a record rename from the record module back to the folder edit popup held
 * by the click listener. Each callback logs when debug mode is on and forwards to the popup's edit
 * listener when one is set. Then, if the popup still has an activity, it runs the popup's shared
 * action 4 on the UI thread. Success and failure end with the same action.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.util.Log;

import android.app.Activity;

import com.telnodor.offroadearth.business.record.inter.listener.IRecordNameUpdateListener;
import com.lxj.xpopup.core.BasePopupView;

import app.controller.ActionRunnable;
import app.folder.handlers.FolderEditClickListener;

public final class FolderRecordNameListener
        implements IRecordNameUpdateListener {
    public final FolderEditClickListener popupRef;

    public FolderRecordNameListener(FolderEditClickListener oService) {
        this.popupRef = oService;
    }

    public void onSuccess(String newName) {
        if (FolderEditPopup.DEBUG_MODE) {
            Log.d("FolderEditPopup", "update user name success, new name: " + newName);
        }
        // The listener is called directly, before the UI-thread action is queued, so it handles
        // the result first.
        FolderEditPopup.OnFolderEditListener listener = this.popupRef.popup.editListener;
        if (listener != null) {
            listener.onEditSuccess(newName);
        }
        BasePopupView popup = this.popupRef.popup;
        Activity activity = popup.getActivity();
        // Without an activity the closing action is skipped, although the listener has already
        // been told.
        if (activity != null) {
            activity.runOnUiThread(new ActionRunnable(popup, 4));
        }
    }

    public void onFailed(String msg) {
        if (FolderEditPopup.DEBUG_MODE) {
            Log.d("FolderEditPopup", "failed msg: " + msg);
        }
        FolderEditPopup.OnFolderEditListener listener = this.popupRef.popup.editListener;
        if (listener != null) {
            listener.onEditFailed(msg);
        }
        BasePopupView popup = this.popupRef.popup;
        Activity activity = popup.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActionRunnable(popup, 4));
        }
    }
}
