/*
 * Click handler that passes code 1 to the popup's operate listener when one is registered, then
 * dismisses the popup whether or not any listener received the code.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.View;

public final class NameAscClickListener implements View.OnClickListener {

    public final FolderListOperatePopup popup;

    public NameAscClickListener(FolderListOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View img) {
        FolderListOperatePopup.IFolderOperatePopupListener listener = popup.listener;
        if (listener != null) {
            listener.onSelectItem(1);
        }
        popup.dismiss();
    }
}
