/*
 * Opens an image viewer for a tapped marker picture in the search result popup's picture list,
 * using the popup's context, anchored on the tapped ImageView with a background colour parsed from
 * a hex string.
 */
package app.search.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telnodor.offroadearth.business.search.core.adapter.SearchSelectMarkPicAdapter;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;

import analytics.DetailEventTracker;
import com.lxj.xpopup.XPopup;

public final class MarkPicClickListener implements SearchSelectMarkPicAdapter.OnItemClickListener {

    public final SearchResultItemPopup popup;

    public MarkPicClickListener(SearchResultItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick(ImageView view, int position, String url) {
        // An empty or null url does nothing, with no tracking event and no viewer, so list items
        // without a picture stay inert.
        if (!TextUtils.isEmpty(url)) {
            DetailEventTracker.getInstance().getClass();
            DetailEventTracker.trackEvent("markDetailClickPicture");
            new XPopup.Builder(popup.getContext()).asImageViewer(view, url, Color.parseColor("#BFFFFFFF"), new com.lxj.xpopup.util.g_2()).show();
        }

    }

}
