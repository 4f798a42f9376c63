/*
 * Reports code 2, name descending, when its row in MarkOrderSelectView is tapped, then closes the
 * popup.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.view.View;

/**
 * 点击 {@link MarkOrderSelectView#nameDescLayout}
 * 通知 {@link MarkOrderSelectView.IMarkOrderPopupListener}
 */
public final class OrderNameDescClickListener implements View.OnClickListener {

    public final MarkOrderSelectView view;

    public OrderNameDescClickListener(MarkOrderSelectView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MarkOrderSelectView popup = this.view;
        MarkOrderSelectView.IMarkOrderPopupListener listener = popup.listener;
        // With no listener set the tap is ignored and the popup stays open.
        if (listener != null) {
            listener.onSelectItem(2);
            popup.dismiss();
        }
    }
}
