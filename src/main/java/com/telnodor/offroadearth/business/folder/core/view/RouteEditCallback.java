/*
 * Relays the result of a route edit back to the edit popup that started it, reached through the
 * click handler's popup field. Success and failure each log when the popup's debug flag is set,
 * forward their values to the popup's edit listener if one is registered, and then dismiss the
 * keyboard.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.util.Log;

import com.telnodor.offroadearth.business.navi.inter.listener.IRouteEditListener;

import app.folder.handlers.RouteEditClickHandler;

public final class RouteEditCallback implements IRouteEditListener {

    public final RouteEditClickHandler clickListener;

    public RouteEditCallback(RouteEditClickHandler clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public final void onSuccess(String name, String user) {
        if (FolderRouteEditPopup.DEBUG) Log.d("FolderRouteEditPopup", "update route success");
        RouteEditClickHandler val = clickListener;
        FolderRouteEditPopup.OnRouteEditListener listener = val.popup.editListener;
        // The name and user arrive in that order and are forwarded unchanged, in the same order.
        if (listener != null) listener.onEditSuccess(name, user);
        FolderRouteEditPopup.dismissKeyboard(val.popup);
    }

    @Override
    public final void onFailed(String msg) {
        if (FolderRouteEditPopup.DEBUG) Log.d("FolderRouteEditPopup", "update route failed msg: " + msg);
        RouteEditClickHandler val = clickListener;
        FolderRouteEditPopup.OnRouteEditListener listener = val.popup.editListener;
        if (listener != null) listener.onEditFailed(msg);
        // The keyboard is dismissed on failure too, even when no edit listener is registered.
        FolderRouteEditPopup.dismissKeyboard(val.popup);
    }
}
