/*
 * Handles a button in the delete-confirmation popup: mode 0 passes the popup's items to its delete
 * listener, and every mode then closes the popup.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.view.FolderDeleteCommitPopup;

public final class DeleteCommitClickListener implements View.OnClickListener {

    public final int mode;
    public final FolderDeleteCommitPopup popup;

    public DeleteCommitClickListener(FolderDeleteCommitPopup popup, int mode) {this.mode = mode; this.popup = popup;}

    @Override
    public void onClick(View v) {
        // Only mode 0 deletes; a null listener skips the delete, but the popup still closes below.
        if (mode == 0) {
            FolderDeleteCommitPopup.IOnDeleteClickListener listener = popup.deleteListener;
            if (listener != null) {
                listener.delete(popup.items);
            }
        }
        popup.dismiss();
    }

}
