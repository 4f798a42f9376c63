/*
 * Passes id 4 to the select popup's listener, which OfflineAddSelectListener turns into the
 * district fragment. The popup is dismissed even when no listener is set.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class SelectPopupOptionFourListener implements View.OnClickListener {

    public final OfflineMapSelectPopup popup;

    public SelectPopupOptionFourListener(OfflineMapSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onSelected(4);
        }
        popup.dismiss();
    }
}
