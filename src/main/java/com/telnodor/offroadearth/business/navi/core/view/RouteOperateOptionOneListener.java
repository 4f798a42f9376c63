/*
 * Handles clicks on the first option of a RouteOperatePopup. It dismisses the popup first, then
 * passes code 1 to the popup's operateListener; the listener call is skipped when none is set.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;

public final class RouteOperateOptionOneListener implements View.OnClickListener {
    public final RouteOperatePopup operatePopup;

    public RouteOperateOptionOneListener(RouteOperatePopup operatePopup) {
        this.operatePopup = operatePopup;
    }

    @Override
    public final void onClick(View view) {
        RouteOperatePopup popup = this.operatePopup;
        popup.dismiss();
        if (popup.operateListener != null) {
            popup.operateListener.onClick(1);
        }
    }
}
