/*
 * Handles the edit entry of MarkOperatePopup. It closes the popup first, then reports operation
 * code 3, which MarkOperateItemListener treats as edit.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.view.View;

/**
 * 点击 {@link MarkOperatePopup} 的编辑项
 */
public final class MarkOperateEditClickListener implements View.OnClickListener {

    public final MarkOperatePopup popup;

    public MarkOperateEditClickListener(MarkOperatePopup popup) {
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
            operateClickListener.onClick(3);
        }
    }
}
