package com.telnodor.offroadearth.business.navi.core.adapter;

import android.view.View;

import route.RouteViewHolder;

/**
 * Handles a long press on a route row by asking the adapter's listener to show operations.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RouteListAdapter adapter;
    public final RouteViewHolder holder;
    public final int position;
    public ItemLongClickListener(RouteListAdapter adapter, RouteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.itemClickListener.onOperateShow(holder.infoLayout,position);
        // Returning true consumes the long press, so lifting the finger does not also fire
        // the click handler.
        return true;
    }
}
