package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.View;

public final class UserLayerRecordLongClickListener implements View.OnLongClickListener {
    public final UserLayerRecordAdapter adapter;
    public final int position;

    /**
     * Position is captured at bind time and reported unchanged to the listener.
     */
    public UserLayerRecordLongClickListener(UserLayerRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        UserLayerRecordAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemLongClick(view, this.position);
        }

        // Consumed, so the icon's click handler does not also run and toggle selection after a
        // long press.
        return true;
    }
}
