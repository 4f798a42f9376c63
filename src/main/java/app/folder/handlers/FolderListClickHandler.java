/*
 * Serves several toolbar buttons of the folder list fragment, and `actionId` picks the action. 0
 * returns to the root folder. 1 opens the list-operation popup, built with the fragment's current
 * sort mode and wired to `FolderListOperateListener`. 2 leaves multi-check mode and offers to move
 * the selected items. Any other id leaves multi-check mode and asks to delete them, but only when
 * a network connection is available.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.FolderListOperateListener;
import android.view.View;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListOperatePopup;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class FolderListClickHandler implements View.OnClickListener {
    public final int actionId;
    public final FolderListFragment fragment;

    public FolderListClickHandler(FolderListFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FolderListFragment this_ = fragment;
        switch (actionId) {
            case 0:
                this_.showRoot();
                return;
            case 1: {
                FolderListOperatePopup popup = new FolderListOperatePopup(this_.getContext(), this_.sortMode);
                popup.setListener(new FolderListOperateListener(this_));
                this_.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.d = Boolean.TRUE;
                // Passes the fragment's more-button layout into the popup's settings.
                popupInfo.f = this_.moreLayout;
                popup.popupInfo = popupInfo;
                popup.show();
                return;
            }
            case 2: {
                // Multi-check mode is switched off before the selection is inspected, so even an
                // empty selection ends the mode.
                FolderListFragment.multiCheckMode.set(false);
                HashMap map = this_.selectedItems;
                if (map != null && !map.isEmpty()) {
                    // A new ArrayList is built from the map's values, so later changes to
                    // `selectedItems` do not resize the list that was handed on.
                    this_.showMovePopupForSelection(new ArrayList<>(this_.selectedItems.values()));
                }
                return;
            }
            default: {
                FolderListFragment.multiCheckMode.set(false);
                HashMap map = this_.selectedItems;
                if (map != null && !map.isEmpty()) {
                    // Only the delete path checks the network. Without a connection the user gets
                    // a toast saying the connection failed and to retry, and `selectedItems` is
                    // left as it was.
                    if (!NetworkUtils.isNetworkAvailable(this_.getContext())) {
                        this_.showMiddleToast("网络连接失败，请您稍后重试");
                    } else {
                        this_.showDeleteConfirm(new ArrayList<>(this_.selectedItems.values()));
                    }
                }
                return;
            }
        }
    }
}
