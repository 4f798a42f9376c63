/*
 * Click handler for the import button that sends code 11, which the folder list operate listener
 * turns into the import flow, to any registered listener, then dismisses the popup.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.View;

// 数据导入按钮点击监听器
public final class ImportClickListener implements View.OnClickListener {

    public final FolderListOperatePopup popup;

    public ImportClickListener(FolderListOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View btn) {
        FolderListOperatePopup.IFolderOperatePopupListener listener = popup.listener;
        if (listener != null) {
            listener.onSelectItem(11);
        }
        popup.dismiss();
    }
}
