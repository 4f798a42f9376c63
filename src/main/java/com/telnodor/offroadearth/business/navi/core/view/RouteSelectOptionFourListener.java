package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;

public final class RouteSelectOptionFourListener implements View.OnClickListener {
    public final RouteOperateSelectView selectView;

    public RouteSelectOptionFourListener(RouteOperateSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public final void onClick(View view) {
        RouteOperateSelectView view2 = this.selectView;
        // Option 4 is reported before dismissing; the view is dismissed even with no listener set.
        if (view2.listener != null) {
            view2.listener.onSelectItem(4);
        }
        view2.dismiss();
    }
}
