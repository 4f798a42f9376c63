/*
 * Writes the record type chosen in the dialog back to the edit popup, storing the 0-based position
 * as currentType and showing the recordTypes entry at that same index in the type view.
 */
package com.telnodor.offroadearth.business.folder.core.view;

public final class RecordTypeSelectListener implements FolderRecordTypeDialog.SelectDialogListener {

    public final RecordTypeClickListener clickListener;

    public RecordTypeSelectListener(RecordTypeClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onSelectDialogListener(int position) {
        FolderRecordEditPopup popup = clickListener.popup;
        popup.currentType = position;
        popup.typeView.setText((CharSequence) popup.recordTypes.get(position));
    }
}
