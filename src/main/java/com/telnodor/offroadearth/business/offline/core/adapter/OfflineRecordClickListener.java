/*
 * Forwards a click on an offline record row to the adapter's OnItemClickListener, passing the
 * row's info layout and the position captured at bind time; the adapter attaches it only while
 * that listener is set.
 */
package com.telnodor.offroadearth.business.offline.core.adapter;

import android.view.View;

import app.offline.list.OfflineRecordViewHolder;

public final class OfflineRecordClickListener implements View.OnClickListener {
    public final OfflineRecordListAdapter adapter;
    public final OfflineRecordViewHolder viewHolder;
    public final int position;

    public OfflineRecordClickListener(OfflineRecordListAdapter adapter, OfflineRecordViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.itemClickListener.onItemClick(viewHolder.recordInfoLayout, position);
    }
}
