/*
 * Click handler that passes code 4 to the popup's operate listener when one is registered, then
 * dismisses the popup whether or not any listener received the code.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.View;

public final class CreateTimeDescClickListener implements View.OnClickListener {

    public final FolderListOperatePopup popup;

    public CreateTimeDescClickListener(FolderListOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View btn) {
        FolderListOperatePopup.IFolderOperatePopupListener listener = popup.listener;
        if (listener != null) {
            listener.onSelectItem(4);
        }
        popup.dismiss();
    }
}
