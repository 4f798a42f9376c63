/*
 * Handles the buttons of the route item popup. Id 0 only closes the popup. Ids 1, 2 and 3 close it
 * and report codes 31, 33 and 34 to the popup's item-operate listener, and any other id reports
 * 35. The popup is always dismissed before the listener is called, so the listener runs with the
 * popup already closed.
 */
package app.folder.handlers;

import android.view.View;

import com.telnodor.offroadearth.business.folder.core.listener.OnFolderItemOperateListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteItemPopup;

public final class RouteItemPopupClickHandler implements View.OnClickListener {
    public final int actionId;
    public final FolderRouteItemPopup popup;

    public RouteItemPopupClickHandler(FolderRouteItemPopup popup, int actionId) {
        this.actionId = actionId;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        FolderRouteItemPopup this_ = popup;
        switch (actionId) {
            case 0:
                dismissPopup(this_, v);
                return;
            case 1:
                onOperate31(this_, v);
                return;
            case 2:
                onOperate33(this_, v);
                return;
            case 3:
                onOperate34(this_, v);
                return;
            default:
                onOperate35(this_, v);
                return;
        }
    }

    static void dismissPopup(FolderRouteItemPopup this_, View view) {
        this_.dismiss();
    }

    static void onOperate31(FolderRouteItemPopup this_, View view) {
        this_.dismiss();
        // With no listener set, the button only closes the popup.
        OnFolderItemOperateListener listener = this_.itemOperateListener;
        if (listener != null) {
            listener.onClick(31);
        }
    }

    static void onOperate33(FolderRouteItemPopup this_, View view) {
        this_.dismiss();
        OnFolderItemOperateListener listener = this_.itemOperateListener;
        if (listener != null) {
            listener.onClick(33);
        }
    }

    static void onOperate34(FolderRouteItemPopup this_, View view) {
        this_.dismiss();
        OnFolderItemOperateListener listener = this_.itemOperateListener;
        if (listener != null) {
            listener.onClick(34);
        }
    }

    static void onOperate35(FolderRouteItemPopup this_, View view) {
        this_.dismiss();
        OnFolderItemOperateListener listener = this_.itemOperateListener;
        if (listener != null) {
            listener.onClick(35);
        }
    }
}
