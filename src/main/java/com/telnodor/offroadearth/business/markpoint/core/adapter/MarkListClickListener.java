/*
 * Forwards a row tap to the adapter's OnItemClickListener as onItemClick, passing the row's
 * infoLayout rather than the tapped view, and the position captured when the row was bound.
 */
package com.telnodor.offroadearth.business.markpoint.core.adapter;

import android.view.View;

import app.markpoint2.MarkViewHolder;

public final class MarkListClickListener implements View.OnClickListener {
    public final MarkListAdapter adapter;
    public final MarkViewHolder holder;
    public final int position;

    public MarkListClickListener(MarkListAdapter adapter, MarkViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.infoLayout, position);
    }
}
