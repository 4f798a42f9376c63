/*
 * Item click handling for the mark type select dialog. A tap reports the layout position plus one,
 * so the first row (position 0) arrives as type 1, which matches the type - 1 lookup in the select
 * listener. The dialog closes after each tap, and long presses are ignored.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectItemClickListener extends OnRecyclerItemClickListener {

    public final FolderSelectDialog dialog;

    public SelectItemClickListener(FolderSelectDialog dialog, RecyclerView list) {
        super(list);
        this.dialog = dialog;
    }

    @Override
    public final void onItemLongPress(RecyclerView.ViewHolder vh) {
    }

    @Override
    public final void onItemClick(RecyclerView.ViewHolder vh) {
        if (FolderSelectDialog.DEBUG) Log.e("FolderSelectDialog", "item = " + vh.getLayoutPosition());
        FolderSelectDialog _dialog = dialog;
        FolderSelectDialog.IFolderSelectDialogListener listener = _dialog.listener;
        if (listener != null) listener.onSelectDialogListener(vh.getLayoutPosition() + 1);
        _dialog.dismiss();
    }
}
