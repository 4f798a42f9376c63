/*
 * Sends a tap on a mark picture to the adapter's itemClickListener with the image view, position
 * and label captured at construction. The listener is looked up at tap time, and if none is set
 * the tap does nothing.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.View;
import android.widget.ImageView;

public final class SearchMarkPicClickListener implements View.OnClickListener {
    public final SearchSelectMarkPicAdapter adapter;
    public final ImageView imageView;
    public final int position;
    public final String label;

    public SearchMarkPicClickListener(SearchSelectMarkPicAdapter adapter, ImageView imageView, int position, String label) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        SearchSelectMarkPicAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(this.imageView, this.position, this.label);
        }

    }
}
