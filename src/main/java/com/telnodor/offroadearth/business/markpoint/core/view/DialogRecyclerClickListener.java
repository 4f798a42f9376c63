/*
 * Turns a tap on a row of the type-picker list into a 1-based selection for the
 * SelectDialogFragment's listener, then closes the dialog; long presses do nothing.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.markpoint.core.widget.OnRecyclerItemClickListener;

/**
 * 点击类型列表项：回调选中位置（从 1 开始）并关闭 {@link SelectDialogFragment}
 */
public final class DialogRecyclerClickListener extends OnRecyclerItemClickListener {

    public final SelectDialogFragment fragment;

    public DialogRecyclerClickListener(SelectDialogFragment fragment, RecyclerView mRecyclerView) {
        super(mRecyclerView);
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh) {
        if (SelectDialogFragment.DEBUG) {
            Log.e(fragment.TAG, "item = " + vh.getLayoutPosition());
        }
        SelectDialogFragment.SelectDialogListener listener = fragment.listener;
        if (listener != null) {
            // Layout position 0 is reported as 1 and position 2 as 3; DialogTypeSelectListener
            // subtracts one again to index typeList.
            listener.onSelectDialogListener(vh.getLayoutPosition() + 1);
        }

        // The dialog is dismissed whether or not a listener was set.
        fragment.dismiss();
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder vh) {
    }


}
