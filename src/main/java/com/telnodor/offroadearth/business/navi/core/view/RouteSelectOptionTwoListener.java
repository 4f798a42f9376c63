package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;

public final class RouteSelectOptionTwoListener implements View.OnClickListener {
    public final RouteOperateSelectView selectView;

    public RouteSelectOptionTwoListener(RouteOperateSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public final void onClick(View view) {
        RouteOperateSelectView view2 = this.selectView;
        // Option 2 is reported before dismissing; the view is dismissed even with no listener set.
        if (view2.listener != null) {
            view2.listener.onSelectItem(2);
        }
        view2.dismiss();
    }
}
