/*
 * Handles clicks on the second option of a RouteOperatePopup. It dismisses the popup first, then
 * passes code 2 to the popup's operateListener; the listener call is skipped when none is set.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.view.View;

public final class RouteOperateOptionTwoListener implements View.OnClickListener {
    public final RouteOperatePopup operatePopup;

    public RouteOperateOptionTwoListener(RouteOperatePopup operatePopup) {
        this.operatePopup = operatePopup;
    }

    @Override
    public final void onClick(View view) {
        RouteOperatePopup popup = this.operatePopup;
        popup.dismiss();
        if (popup.operateListener != null) {
            popup.operateListener.onClick(2);
        }
    }
}
