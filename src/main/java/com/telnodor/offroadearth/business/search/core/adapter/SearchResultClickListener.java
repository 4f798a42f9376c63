/*
 * Reports a tap on a search result row to the adapter's itemClickListener, passing the holder's
 * searchItem as it is at tap time and the position fixed at construction. With no listener set,
 * the tap is ignored.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.View;

import app.ui.holder.SearchResultViewHolder;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final SearchResultViewHolder holder;
    public final int position;

    public SearchResultClickListener(SearchResultAdapter adapter, SearchResultViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(this.holder.searchItem, this.position);
        }

    }
}
