/*
 * Sends item 4 to the select view's listener and dismisses the view, and ListOrderSelectListener
 * sorts by comparator (false, 0). Without a listener, the view stays open.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class OrderOptionFourClickListener implements View.OnClickListener {

    public final OfflineOperateSelectView view;

    public OrderOptionFourClickListener(OfflineOperateSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null) {
            view.listener.onSelectItem(4);
            view.dismiss();
        }
    }
}
