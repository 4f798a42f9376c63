/*
 * Shows the record type dialog with the edit popup's current type preselected and attaches a
 * listener that writes the chosen type back to the popup. The click is ignored when the popup has
 * no fragment manager.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.View;

// 记录类型选择
public final class RecordTypeClickListener implements View.OnClickListener {

    public final FolderRecordEditPopup popup;

    public RecordTypeClickListener(FolderRecordEditPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        if (popup.fragmentManager == null) {
            return;
        }
        FolderRecordTypeDialog fragment = new FolderRecordTypeDialog();
        fragment.selectedType = popup.currentType;
        fragment.show(popup.fragmentManager, "select_dialog_fragment");
        // 完成选择后，修改界面元素，同时修改全局变量中的选择结果
        fragment.listener = new RecordTypeSelectListener(this);
    }
}
