/*
 * Answers a SearchRouteNaviPopup choice by passing either the end or the start coordinates stored
 * on the owning SearchResultItemPopup to its static showNaviPopup helper, which takes the popup as
 * its first argument.
 */
package com.telnodor.offroadearth.business.search.core.view;

public final class SearchResultRouteNaviListener implements SearchRouteNaviPopup.OnRouteNaviSelectListener {

    public final SearchResultItemPopup popup;

    public SearchResultRouteNaviListener(SearchResultItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onSelectToEnd() {
        SearchResultItemPopup popup = this.popup;
        SearchResultItemPopup.showNaviPopup(popup, popup.endLat, popup.endLon);
    }

    @Override
    public final void onSelectToStart() {
        SearchResultItemPopup popup = this.popup;
        SearchResultItemPopup.showNaviPopup(popup, popup.startLat, popup.startLon);
    }
}
