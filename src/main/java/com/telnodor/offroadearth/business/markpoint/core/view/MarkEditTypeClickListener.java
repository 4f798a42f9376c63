/*
 * Opens the type-picker dialog when the edit popup's type field is tapped. It passes the popup's
 * typeList as the "list" argument and pre-selects the row whose type code equals the popup's
 * category. The DialogTypeSelectListener attached here later writes the chosen entry back into the
 * same popup.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.os.Bundle;
import android.view.View;

import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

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
        if (popup.fragmentManager == null) {
            // Without a fragment manager the dialog cannot be shown, so the tap is ignored.
            return;
        }

        ArrayList typeList = popup.typeList;
        SelectDialogFragment dialogFragment = new SelectDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", typeList);
        dialogFragment.setArguments(args);
        // category is a type code; the dialog highlights its 1-based row (it subtracts one before
        // passing it to the adapter).
        int position = 0;
        // Example: types [5, 7, 9] with category 7 give position 2. No match leaves 0, and if type
        // codes repeat the last match wins because the loop does not stop early.
        for (int i = 0; i < typeList.size(); i++) {
            if (((SelectTypeBean) typeList.get(i)).getType() == popup.category) {
                position = i + 1;
            }
        }
        dialogFragment.selectedPosition = position;
        dialogFragment.show(popup.fragmentManager, "select_dialog_fragment");

        DialogTypeSelectListener listener = new DialogTypeSelectListener(this);
        // Assigning the listener after show still takes effect, because
        // DialogRecyclerClickListener reads the field only when a row is clicked.
        dialogFragment.listener = listener;
    }
}
