/*
 * Reports a tap as item 11 to the select view's listener, which makes ListOrderSelectListener open
 * the area picker, then dismisses. Without a listener, nothing happens.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class OrderOptionElevenClickListener implements View.OnClickListener {

    public final OfflineOperateSelectView view;

    public OrderOptionElevenClickListener(OfflineOperateSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null) {
            view.listener.onSelectItem(11);
            view.dismiss();
        }
    }
}
