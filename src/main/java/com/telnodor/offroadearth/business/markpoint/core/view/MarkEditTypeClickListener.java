package com.telnodor.offroadearth.business.markpoint.core.view;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * 编辑 {@link MarkEditPopup}
 * 显示 {@link SelectDialogFragment}
 */
public final class MarkEditTypeClickListener implements View.OnClickListener {

    public final MarkEditPopup popup;

    public MarkEditTypeClickListener(MarkEditPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Without a fragment manager the dialog cannot be shown, so the tap does nothing.
        if (popup.fragmentManager == null) {
            return;
        }

        ArrayList typeList = popup.typeList;
        SelectDialogFragment dialogFragment = new SelectDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", typeList);
        dialogFragment.setArguments(args);
        // category is 1-based, matching the callback. The dialog subtracts one before passing it
        // to the adapter.
        dialogFragment.selectedPosition = popup.category;
        dialogFragment.show(popup.fragmentManager, "select_dialog_fragment");

        // Set after show() is fine: the dialog reads listener only when a row is tapped.
        DialogTypeSelectListener listener = new DialogTypeSelectListener(this);
        dialogFragment.listener = listener;
    }
}
