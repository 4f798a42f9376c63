/*
 * Handles clicks in the record edit popup, picked by index. The save path reads the name and
 * description inputs and checks them in order: empty name, length above 20, nothing changed, no
 * network. It shows a resource-string toast and stops at the first failure. When all checks pass,
 * it builds a new RecordShortData from the original id and create time plus the new name,
 * description and type. It then shows a loading indicator and calls recordManager.editRecord with
 * a RecordEditCallback that wraps this listener.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.RecordEditCallback;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditPopup;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

import app.AppConfig;

/*
 * Click handlers of the record edit popup: clearing the name or description,
 * resetting the popup, and validating and saving the edited record.
 */
public final class FolderRecordEditClickListener implements View.OnClickListener {
	public final FolderRecordEditPopup popup;
	public final int index;

	public FolderRecordEditClickListener(FolderRecordEditPopup popup, int index) {
		this.index = index;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		switch (this.index) {
			// clear the record name
			case 0: {
				FolderRecordEditPopup popup = this.popup;
				popup.nameInput.setText("");
				return;
			}
			// clear the record description
			case 1: {
				FolderRecordEditPopup popup = this.popup;
				popup.descInput.setText("");
				return;
			}
			case 2: {
				FolderRecordEditPopup popup = this.popup;
				// Index 2 nulls the stored original name and description, then hides the soft
				// inputs through the popup's static helper.
				popup.recordName = null;
				popup.recordDesc = null;
				FolderRecordEditPopup.hideSoftInputs(popup);
				return;
			}
			default: {
				FolderRecordEditPopup popup = this.popup;
				String newName = popup.nameInput.getText().toString();
				// TextUtils.isEmpty is true for both null and an empty string, so an emptied field
				// is rejected here before the length check.
				if (TextUtils.isEmpty(newName)) {
					Context context = popup.getContext();
					Resources resources = popup.getResources();
					String message = resources.getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_record_empty_toast);
					AppConfig.showToast(context, message);
				} else if (newName.length() > 20) {
					Context context = popup.getContext();
					Resources resources = popup.getResources();
					String message = resources.getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_record_max_len_fail);
					AppConfig.showToast(context, message);
				} else {
					String newDesc = popup.descInput.getText().toString();
					// TextUtils.equals treats two nulls as equal. Input text is never null,
					// though, so once index 2 has nulled the stored values, any save counts as a
					// change.
					if (TextUtils.equals(popup.recordName, newName)
							&& TextUtils.equals(popup.recordDesc, newDesc)
							&& popup.recordType == popup.currentType) {
						// nothing changed
						Context context = popup.getContext();
						Resources resources = popup.getResources();
						String message = resources.getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_record_no_update);
						AppConfig.showToast(context, message);
					} else if (!NetworkUtils.isNetworkAvailable(popup.getContext())) {
						Context context = popup.getContext();
						Resources resources = popup.getResources();
						String message = resources.getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_fail_network_toast);
						AppConfig.showToast(context, message);
					} else {
						RecordShortData original = popup.recordData;
						// A fresh object is built rather than editing popup.recordData, so
						// popup.recordData itself is not altered here.
						RecordShortData updated = new RecordShortData(
								original.getRecordId(),
								newName,
								original.getCreateTime()
						);
						updated.setDesc(newDesc);
						updated.setType(popup.currentType);
						// These logs are written only when the static debug flag is set.
						if (FolderRecordEditPopup.debug) {
							Log.d("FolderRecordEditPopup", "new name:" + newName);
							Log.d("FolderRecordEditPopup", "new desc: " + newDesc);
							Log.d("FolderRecordEditPopup", "new type: " + popup.currentType);
						}
						Context context = popup.getContext();
						Resources resources = popup.getResources();
						String message = resources.getString(com.telnodor.offroadearth.business.folder.core.R.string.popup_folder_edit_update_loading);
						// The loading indicator is shown before the edit request starts.
						// RecordEditCallback gets this listener for the result.
						AppConfig.showLoading(context, message);
						RecordEditCallback callback = new RecordEditCallback(this);
						popup.recordManager.editRecord(updated, callback);
					}
				}
				return;
			}
		}
	}
}
