/*
 * Click handler for a FavorOperatePopup button: it dismisses the popup first, then reports code 1
 * to the popup's operate listener if one is set, so the popup closes even when no listener is set.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

public final class FavorOperatePopupClickListener implements View.OnClickListener {

    public final FavorOperatePopup popup;

    public FavorOperatePopupClickListener(FavorOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        FavorOperatePopup popup = this.popup;
        popup.dismiss();
        FavorOperatePopup.OnOperateClickListener listener = popup.operateClickListener;
        if (listener != null) {
            listener.onClick(1);
        }
    }
}
