/*
 * Handles the delete entry of MarkOperatePopup. It closes the popup first, then reports operation
 * code 2, which MarkOperateItemListener treats as delete.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.view.View;

/**
 * 点击 {@link MarkOperatePopup} 的删除项
 */
public final class MarkOperateDeleteClickListener implements View.OnClickListener {

    public final MarkOperatePopup popup;

    public MarkOperateDeleteClickListener(MarkOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        MarkOperatePopup popup = this.popup;
        popup.dismiss();

        MarkOperatePopup.OnOperateClickListener operateClickListener = popup.operateClickListener;
        if (operateClickListener != null) {
            // When no listener is set nothing is reported, but the popup has already been
            // dismissed.
            operateClickListener.onClick(2);
        }
    }
}
