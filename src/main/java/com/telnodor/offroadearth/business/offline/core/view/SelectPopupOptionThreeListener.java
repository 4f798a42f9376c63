/*
 * Passes id 3 to the select popup's listener, which OfflineAddSelectListener turns into the route
 * record list. The popup is dismissed even when no listener is set.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class SelectPopupOptionThreeListener implements View.OnClickListener {

    public final OfflineMapSelectPopup popup;

    public SelectPopupOptionThreeListener(OfflineMapSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onSelected(3);
        }
        popup.dismiss();
    }
}
