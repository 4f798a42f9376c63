/*
 * Handles clicks on a RouteOperateSelectView option. It passes code 1 to the view's listener when
 * one is set, then dismisses the view; unlike the operate popup, dismissal comes after notifying.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;

public final class RouteSelectOptionOneListener implements View.OnClickListener {
    public final RouteOperateSelectView selectView;

    public RouteSelectOptionOneListener(RouteOperateSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public final void onClick(View view) {
        RouteOperateSelectView selectView = this.selectView;
        if (selectView.listener != null) {
            selectView.listener.onSelectItem(1);
        }
        selectView.dismiss();
    }
}
