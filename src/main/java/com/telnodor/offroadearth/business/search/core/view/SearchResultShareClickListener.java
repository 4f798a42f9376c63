/*
 * Receives the share code chosen in a SearchShareOperatePopup for a search result popup. For codes
 * 0 and 1 it checks the network, logs a share event chosen by the result popup's type, and posts a
 * ShareMessage with that code on the default EventBus for whichever subscriber performs the share.
 */
package com.telnodor.offroadearth.business.search.core.view;

import org.greenrobot.eventbus.EventBus;
import analytics.DetailEventTracker;

import app.AppConfig;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.search.core.R;
import search.ShareMessage;

public final class SearchResultShareClickListener implements SearchShareOperatePopup.OnShareOperateClickListener {

    public final SearchResultItemPopup popup;

    public SearchResultShareClickListener(SearchResultItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(int type) {
        SearchResultItemPopup popup = this.popup;
        // only types 0 and 1 share; any other value just closes the popup
        if (type == 0 || type == 1) {
            // Returning here skips the dismiss below, so the share popup stays open when offline.
            if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                AppConfig.showToast(popup.getContext(), popup.getContext().getString(R.string.search_toast_no_network));
                return;
            }

            // Types 0 to 4 each map to their own event name; any other type posts the message
            // without logging an event.
            int popupType = popup.type;
            if (popupType == 0) {
                DetailEventTracker.trackEvent("poiDetailShare");
            } else if (popupType == 1) {
                DetailEventTracker.trackEvent("markDetailShare");
            } else if (popupType == 2) {
                DetailEventTracker.trackEvent("favorDetailShare");
            } else if (popupType == 3) {
                DetailEventTracker.trackEvent("routeDetailShare");
            } else if (popupType == 4) {
                DetailEventTracker.trackEvent("recordDetailShare");
            }

            ShareMessage message = new ShareMessage();
            message.title = popup.getContext().getString(R.string.search_share_wx_title);
            message.type = type;
            EventBus.getDefault().post(message);
        }

        popup.shareOperatePopup.dismiss();
    }
}
