/*
 * Relays the result of a route update back to the popup that started it. On success and on failure
 * it logs when RouteEditPopup.debug is on, forwards to the popup's routeEditListener if one is
 * set, then hides the keyboard and dismisses the popup, so the popup closes whichever way the
 * update ends.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.util.Log;

import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;
import navi.route.RouteEditClickListener;

public final class RouteEditCallback implements IRouteEditListener {
    public final RouteEditClickListener owner;

    public RouteEditCallback(RouteEditClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(String title, String description) {
        if (RouteEditPopup.debug) {
            Log.d("RouteEditPopup", "update route success");
        }

        if (this.owner.popup.routeEditListener != null) {
            this.owner.popup.routeEditListener.onEditSuccess(title, description);
        }

        // This runs even when no routeEditListener is set, so the popup never stays open after an
        // answer.
        RouteEditPopup.hideKeyboardAndDismiss(this.owner.popup);
    }

    @Override
    public final void onFailed(String errorMsg) {
        if (RouteEditPopup.debug) {
            Log.d("RouteEditPopup", "update route failed msg: " + errorMsg);
        }

        if (this.owner.popup.routeEditListener != null) {
            this.owner.popup.routeEditListener.onEditFailed(errorMsg);
        }

        RouteEditPopup.hideKeyboardAndDismiss(this.owner.popup);
    }
}
