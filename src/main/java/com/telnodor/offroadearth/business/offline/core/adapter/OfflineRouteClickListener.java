/*
 * Forwards a click on an offline route row to the adapter's OnItemClickListener, passing the row's
 * info layout and the position captured at bind time; the adapter attaches it only while that
 * listener is set.
 */
package com.telnodor.offroadearth.business.offline.core.adapter;

import android.view.View;

import app.offline.list.OfflineRouteViewHolder;

public final class OfflineRouteClickListener implements View.OnClickListener {
    public final OfflineRouteListAdapter adapter;
    public final OfflineRouteViewHolder viewHolder;
    public final int position;

    public OfflineRouteClickListener(OfflineRouteListAdapter adapter, OfflineRouteViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemClick(viewHolder.routeInfoLayout, position);
    }
}
