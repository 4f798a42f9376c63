/*
 * Sends share code 1 to the popup's share listener, accepting at most one click per second.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

public final class SearchShareOperateSecondClickListener implements View.OnClickListener {

    public final SearchShareOperatePopup popup;

    public SearchShareOperateSecondClickListener(SearchShareOperatePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        SearchShareOperatePopup popup = this.popup;
        // ignore clicks within one second of the previous one
        if (now - popup.lastClickTime >= 1000L) {
            // The popup's lastClickTime is shared with the first button's handler, so a tap on
            // either button blocks both. It advances only on accepted taps, so taps at 0, 500 and
            // 1100 ms fire at 0 and 1100.
            popup.lastClickTime = now;
            SearchShareOperatePopup.OnShareOperateClickListener listener = popup.shareClickListener;
            if (listener != null) {
                listener.onClick(1);
            }
        }

    }
}
