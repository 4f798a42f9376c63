/*
 * Sends item 6 to the select view's listener and dismisses the view, and ListOrderSelectListener
 * sorts by comparator (false, 2). Without a listener, the view stays open.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class OrderOptionSixClickListener implements View.OnClickListener {

    public final OfflineOperateSelectView view;

    public OrderOptionSixClickListener(OfflineOperateSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null) {
            view.listener.onSelectItem(6);
            view.dismiss();
        }
    }
}
