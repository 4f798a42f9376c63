package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.View;

import app.ui.holder.FavorViewHolder;

public final class FavorLongClickListener implements View.OnLongClickListener {
    public final FavorListAdapter adapter;
    public final FavorViewHolder holder;
    public final int position;

    /**
     * Position is fixed at bind time; the item info is read from the holder when pressed.
     */
    public FavorLongClickListener(FavorListAdapter adapter, FavorViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // itemClickListener must be set before any long press; it is called without a null check.
        this.adapter.itemClickListener.onOperateShow(this.holder.favorItemInfo, this.position);
        // Returning true consumes the long press, so the item's click handler does not also fire
        // on release.
        return true;
    }
}
