/*
 * Toggles a user layer record's selection when its icon is tapped, keeping four things in step:
 * the LayerSettings record-id collection, the row's selected flag, its icon and text colour, and
 * the itemClickListener callback.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.View;

import app.layer.LayerSettings;
import app.ui.holder.UserRecordViewHolder;

public final class UserLayerRecordClickListener implements View.OnClickListener {
    public final UserLayerRecordAdapter adapter;
    public final UserRecordViewHolder holder;
    public final String recordId;
    public final int position;

    public UserLayerRecordClickListener(UserLayerRecordAdapter adapter, UserRecordViewHolder holder, String recordId, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.recordId = recordId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // 200ms内的重复点击忽略
        if (currentTime - this.adapter.lastClickTime >= 200L) {
            this.adapter.lastClickTime = currentTime;
            if (this.adapter.itemClickListener != null) {
                // The new state is the inverse of the row's current selected flag. Nothing toggles
                // unless a listener is set, though the tap still counts for the debounce.
                boolean selected = !this.holder.recordItem.isSelected();
                if (selected) {
                    LayerSettings.getInstance().listeners.add(this.recordId);
                } else {
                    LayerSettings.getInstance().listeners.remove(this.recordId);
                }

                View recordItem = this.holder.recordItem;
                recordItem.setSelected(selected);
                this.adapter.updateItemState(this.holder, selected);
                UserLayerRecordAdapter.OnItemClickListener listener = this.adapter.itemClickListener;
                if (listener != null) {
                    listener.onItemClick(recordItem, this.position, selected);
                }
            }

        }
    }
}
