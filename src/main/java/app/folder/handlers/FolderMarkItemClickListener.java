/*
 * Handles clicks in the mark item popup, choosing the action by the index given at construction.
 * Every index dismisses the popup first. Index 0 stops there, and indexes 1, 2, 3 and any other
 * value then pass the codes 31, 33, 34 and 35 to the popup's listener when one is set.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkItemPopup;

/*
 * Click handlers of the mark item popup; each dismisses the popup and, except
 * the first, reports an operation code to the listener.
 */
public final class FolderMarkItemClickListener implements View.OnClickListener {
	public final FolderMarkItemPopup popup;
	/**
	 * Values 0 to 3 pick fixed cases; any other value, negatives included, falls to the default
	 * branch and reports 35.
	 */
	public final int index;

	public FolderMarkItemClickListener(FolderMarkItemPopup popup, int index) {
		this.index = index;
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		switch (this.index) {
			case 0: {
				FolderMarkItemPopup popup = this.popup;
				popup.dismiss();
				return;
			}
			case 1: {
				FolderMarkItemPopup popup = this.popup;
				// Dismissal comes before the listener check, so the popup closes even when no
				// listener is set.
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(31);
				}
				return;
			}
			case 2: {
				FolderMarkItemPopup popup = this.popup;
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(33);
				}
				return;
			}
			case 3: {
				FolderMarkItemPopup popup = this.popup;
				popup.dismiss();
				OnFolderItemOperateListener listener = popup.listener;
				if (listener != null) {
					listener.onClick(34);
				}
				return;
			}
			default: {
				FolderMarkItemPopup popup = this.popup;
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
