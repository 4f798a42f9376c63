/*
 * Click handler on a SearchNaviPopup option: it dismisses the popup, then calls onSelectThirdBd on
 * the popup's navigation listener if one is set, so the popup closes even without a listener.
 */
package com.telnodor.offroadearth.business.search.core.view;

import android.view.View;

public final class SearchNaviBaiduClickListener implements View.OnClickListener {

    public final SearchNaviPopup popup;

    public SearchNaviBaiduClickListener(SearchNaviPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        SearchNaviPopup popup = this.popup;
        popup.dismiss();
        SearchNaviPopup.OnNaviSelectListener listener = popup.naviSelectListener;
        if (listener != null) {
            listener.onSelectThirdBd();
        }

    }
}
