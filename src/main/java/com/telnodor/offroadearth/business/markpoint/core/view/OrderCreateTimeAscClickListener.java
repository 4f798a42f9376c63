/*
 * Reports code 3, creation time ascending, when its row in MarkOrderSelectView is tapped, then
 * closes the popup.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.view.View;

/**
 * 点击 {@link MarkOrderSelectView#createTimeAscLayout}
 * 通知 {@link MarkOrderSelectView.IMarkOrderPopupListener}
 */
public final class OrderCreateTimeAscClickListener implements View.OnClickListener {

    public final MarkOrderSelectView view;

    public OrderCreateTimeAscClickListener(MarkOrderSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MarkOrderSelectView popup = this.view;
        MarkOrderSelectView.IMarkOrderPopupListener listener = popup.listener;
        // With no listener set the tap is ignored and the popup stays open.
        if (listener != null) {
            listener.onSelectItem(3);
            popup.dismiss();
        }
    }
}
