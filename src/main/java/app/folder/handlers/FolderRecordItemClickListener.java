/*
 * Handles clicks in the record item popup by the index given at construction. Each index dismisses
 * the popup first. Index 0 stops there. Indexes 1 to 4 pass codes 31 to 34 to the popup's
 * listener, and any other index passes 35. Each listener call is skipped when no listener is set.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordItemPopup;

/*
 * Click handlers of the record item popup; each dismisses the popup and, except
 * the first, reports an operation code (31 to 35) to the listener.
 */
public final class FolderRecordItemClickListener implements View.OnClickListener {
	public final FolderRecordItemPopup popup;
	/**
	 * Indexes outside 0 to 4, negatives included, all take the default branch and report 35.
	 */
	public final int index;

	public FolderRecordItemClickListener(FolderRecordItemPopup popup, int index) {
		this.index = index;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		switch (this.index) {
			// cancel
			case 0: {
				FolderRecordItemPopup popup = this.popup;
				popup.dismiss();
				return;
			}
			case 1: {
				FolderRecordItemPopup popup = this.popup;
				// Dismissing before notifying means the popup is closed even if the listener call
				// throws.
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(31);
				}
				return;
			}
			case 2: {
				FolderRecordItemPopup popup = this.popup;
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(32);
				}
				return;
			}
			case 3: {
				FolderRecordItemPopup popup = this.popup;
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(33);
				}
				return;
			}
			case 4: {
				FolderRecordItemPopup popup = this.popup;
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(34);
				}
				return;
			}
			default: {
				FolderRecordItemPopup popup = this.popup;
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(35);
				}
				return;
			}
		}
	}
}
