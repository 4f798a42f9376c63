/*
 * Applies a mark type chosen in the select dialog to the edit popup by storing it as the popup's
 * category and showing the matching type name. Types arrive 1-based, so type 1 reads markTypes
 * index 0.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

public final class FolderMarkTypeSelectListener implements FolderSelectDialog.IFolderSelectDialogListener {

    public final MarkTypeClickListener clickListener;

    public FolderMarkTypeSelectListener(MarkTypeClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onSelectDialogListener(int type) {
        FolderMarkEditPopup popup = clickListener.popup;
        popup.category = type;
        SelectTypeBean selectType = (SelectTypeBean) popup.markTypes.get(type - 1);
        popup.valueType.setText(selectType.getName());
    }
}
