/*
 * Handles a tap on a bound route row by forwarding it to the adapter's OnItemClickListener. It
 * passes the row's info view and the position captured when the row was bound.
 */
package com.telnodor.offroadearth.business.navi.core.adapter;

import android.view.View;

import route.RouteViewHolder;

public final class ItemClickListener implements View.OnClickListener{
    public final RouteListAdapter adapter;
    public final RouteViewHolder holder;
    public final int position;

    public ItemClickListener(RouteListAdapter adapter, RouteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemClick(holder.infoLayout,position);
    }
}
