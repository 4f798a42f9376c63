/*
 * Opens the mark type select dialog over the edit popup's type list, passed as the "list"
 * argument, with the current category preselected, and wires the user's choice back through a
 * select listener.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

// 标点类型选择
public final class MarkTypeClickListener implements View.OnClickListener {

    public final FolderMarkEditPopup popup;

    public MarkTypeClickListener(FolderMarkEditPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Without a fragment manager the dialog cannot be shown, so the click does nothing.
        if (popup.fragmentManager == null) {
            return;
        }
        ArrayList list = popup.markTypes;
        FolderSelectDialog fragment = new FolderSelectDialog();
        Bundle data = new Bundle();
        data.putParcelableArrayList("list", list);
        fragment.setArguments(data);
        // The category is 1-based, matching the plus-one position that the select dialog's item
        // clicks report.
        fragment.selectedPosition = popup.category;
        fragment.show(popup.fragmentManager, "select_dialog_fragment");
        // 完成选择后，修改界面元素，同时修改全局变量中的选择结果
        fragment.listener = new FolderMarkTypeSelectListener(this);
    }
}
