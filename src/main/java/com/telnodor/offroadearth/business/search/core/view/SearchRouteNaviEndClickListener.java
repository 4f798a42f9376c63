/*
 * Click handler for the end option of a SearchRouteNaviPopup: it dismisses the popup, then calls
 * onSelectToEnd on its route navigation listener if one is set, so the popup closes even without a
 * listener.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

public final class SearchRouteNaviEndClickListener implements View.OnClickListener {

    public final SearchRouteNaviPopup popup;

    public SearchRouteNaviEndClickListener(SearchRouteNaviPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        SearchRouteNaviPopup popup = this.popup;
        popup.dismiss();
        SearchRouteNaviPopup.OnRouteNaviSelectListener listener = popup.naviSelectListener;
        if (listener != null) {
            listener.onSelectToEnd();
        }

    }
}
