/*
 * Click handler that sends code 21 to the popup's operate listener, if one is set, and then
 * dismisses the popup, which closes even when no listener is attached.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.View;

// 创建文件夹监听器
public final class CreateFolderClickListener implements View.OnClickListener {

    public final FolderListOperatePopup popup;

    public CreateFolderClickListener(FolderListOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View img) {
        FolderListOperatePopup.IFolderOperatePopupListener listener = popup.listener;
        if (listener != null) {
            listener.onSelectItem(21);
        }
        popup.dismiss();
    }
}
