/*
 * Handles a button in the favorite-item popup: the popup always closes first, then modes 1, 2 and
 * any other nonzero value report operation codes 31, 33 and 34 to its operate listener.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderFavorItemPopup;

public final class FavorItemClickListener implements View.OnClickListener {

    public final int mode;
    public final FolderFavorItemPopup popup;

    public FavorItemClickListener(FolderFavorItemPopup popup, int mode) {this.mode = mode; this.popup = popup;}

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // Mode 0 only closes the popup.
        if (mode == 0) {
            return;
        }
        OnFolderItemOperateListener listener = popup.operateListener;
        if (listener == null) {
            return;
        }
        // For example, mode 2 sends 33, and a mode such as 5 sends 34.
        listener.onClick(mode == 1 ? 31 : mode == 2 ? 33 : 34);
    }

}
