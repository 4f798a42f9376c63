/*
 * Forwards a tap on a favourite row to the adapter's itemClickListener, passing the holder's
 * favorItemInfo and the position fixed at construction. The listener and favorItemInfo are read
 * when the tap happens, not when this object is built.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.View;

import app.ui.holder.FavorViewHolder;

public final class FavorClickListener implements View.OnClickListener {
    public final FavorListAdapter adapter;
    public final FavorViewHolder holder;
    public final int position;

    public FavorClickListener(FavorListAdapter adapter, FavorViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.itemClickListener.onItemClick(this.holder.favorItemInfo, this.position);
    }
}
