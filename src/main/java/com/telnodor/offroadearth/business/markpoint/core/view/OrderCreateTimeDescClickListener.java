/*
 * Reports code 4, creation time descending, when its row in MarkOrderSelectView is tapped, then
 * closes the popup.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.view.View;

/**
 * 点击 {@link MarkOrderSelectView#createTimeDescLayout}
 * 通知 {@link MarkOrderSelectView.IMarkOrderPopupListener}
 */
public final class OrderCreateTimeDescClickListener implements View.OnClickListener {

    public final MarkOrderSelectView view;

    public OrderCreateTimeDescClickListener(MarkOrderSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MarkOrderSelectView popup = this.view;
        MarkOrderSelectView.IMarkOrderPopupListener listener = popup.listener;
        // With no listener set the tap is ignored and the popup stays open.
        if (listener != null) {
            listener.onSelectItem(4);
            popup.dismiss();
        }
    }
}
