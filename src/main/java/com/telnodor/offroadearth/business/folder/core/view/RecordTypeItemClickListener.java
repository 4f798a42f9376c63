/*
 * Item click handling for the record type dialog's list. A tap passes the item's 0-based layout
 * position straight to the dialog's listener, unlike the mark type select list, and the dialog is
 * dismissed whether or not a listener is set. Long presses do nothing.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordTypeItemClickListener extends OnRecyclerItemClickListener {

    public final FolderRecordTypeDialog dialog;

    public RecordTypeItemClickListener(FolderRecordTypeDialog dialog, RecyclerView list) {
        super(list);
        this.dialog = dialog;
    }

    @Override
    public final void onItemLongPress(RecyclerView.ViewHolder vh) {
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder vh) {
        if (FolderRecordTypeDialog.debug) Log.e("FolderRecordTypeDialog", "item = " + vh.getLayoutPosition());
        FolderRecordTypeDialog _dialog = dialog;
        FolderRecordTypeDialog.SelectDialogListener listener = _dialog.listener;
        if (listener != null) listener.onSelectDialogListener(vh.getLayoutPosition());
        _dialog.dismiss();
    }
}
