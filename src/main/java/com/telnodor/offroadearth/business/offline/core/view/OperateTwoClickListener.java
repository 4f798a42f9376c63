/*
 * Click handler that passes option 2 to the popup's operateClickListener. The field is read on
 * each click, and the click is ignored while it is null.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.view.View;

public final class OperateTwoClickListener implements View.OnClickListener {

    public final OfflineItemOperatePopup popup;

    public OperateTwoClickListener(OfflineItemOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        OfflineItemOperatePopup.OnOperateClickListener listener = popup.operateClickListener;
        if (listener != null) {
            listener.onClick(2);
        }
    }
}
