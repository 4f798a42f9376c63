/*
 * Handles the choices in the import-type popup. Mode 0 opens the import selector for records with
 * code 41, and mode 1 opens it for routes with code 42, each with the matching title string. Any
 * other mode only closes the popup.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderImportOperatePopup;

public final class ImportOperateClickListener implements View.OnClickListener {

    public final int mode;
    public final FolderImportOperatePopup popup;

    public ImportOperateClickListener(FolderImportOperatePopup popup, int mode) {this.mode = mode; this.popup = popup;}

    @Override
    public void onClick(View v) {
        switch (mode) {
            // The selector is started from this popup before the popup is dismissed.
            case 0:
                FolderImportOperatePopup.showImportSelector(
                        popup, 41,
                        popup.getResources().getString(R.string.folder_import_record_title_text)
                );
                popup.dismiss();
                return;
            case 1:
                FolderImportOperatePopup.showImportSelector(
                        popup, 42,
                        popup.getResources().getString(R.string.folder_import_route_title_text)
                );
                popup.dismiss();
                return;
            default:
                popup.dismiss();
        }
    }

}
