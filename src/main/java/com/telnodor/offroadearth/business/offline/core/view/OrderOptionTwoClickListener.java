/*
 * Sends item 2 to the select view's listener and dismisses the view, and ListOrderSelectListener
 * sorts by comparator (false, 1). Without a listener, the view stays open.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class OrderOptionTwoClickListener implements View.OnClickListener {

    public final OfflineOperateSelectView view;

    public OrderOptionTwoClickListener(OfflineOperateSelectView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null) {
            view.listener.onSelectItem(2);
            view.dismiss();
        }
    }
}
