package com.telnodor.offroadearth.business.markpoint.core.adapter;

import android.view.View;

import app.markpoint2.MarkViewHolder;

public final class MarkListLongClickListener implements View.OnLongClickListener {
    public final MarkListAdapter adapter;
    public final MarkViewHolder holder;
    public final int position;

    public MarkListLongClickListener(MarkListAdapter adapter, MarkViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.itemClickListener.onOperateShow(holder.infoLayout, position);
        // Returning true consumes the long press, so no click is delivered when the finger lifts.
        return true;
    }
}
