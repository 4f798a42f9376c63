/*
 * Forwards a long press on an offline map row to the adapter's OnItemListener, passing the row's
 * info layout and the position captured at bind time, and returns false so the press is reported
 * as not consumed.
 */
package com.telnodor.offroadearth.business.offline.core.adapter;

import android.view.View;

import app.offline.list.OfflineItemViewHolder;

public final class OfflineMapLongClickListener implements View.OnLongClickListener {
    public final OfflineMapListAdapter adapter;
    public final OfflineItemViewHolder viewHolder;
    public final int position;

    public OfflineMapLongClickListener(OfflineMapListAdapter adapter, OfflineItemViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.itemListener.onOperateShow(viewHolder.itemInfoLayout, position);
        return false;
    }
}
