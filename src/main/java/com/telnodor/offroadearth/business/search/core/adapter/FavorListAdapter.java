/*
 * Binds favorite-point entries to list rows. onCreateViewHolder inflates a favorite row.
 * onBindViewHolder fills the row's name, description and prefixed creation time from the
 * FavorPointData at that position. Only when an item click listener is already set does it attach
 * click and long-click handlers, each built from the adapter, the holder and the position. The
 * constructor keeps the caller's list by reference and does not copy it, so callers that change
 * the list must notify the adapter themselves.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;

import app.ui.holder.FavorViewHolder;

import java.util.ArrayList;

/**
 * 收藏点列表的适配器
 */
public class FavorListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to FavorPointData on bind, so any other element type throws
     * ClassCastException there.
     */
    public ArrayList items;

    public OnItemClickListener itemClickListener;

    public FavorListAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FavorViewHolder favorViewHolder = (FavorViewHolder) holder;
        int layoutPosition = position;
        // The bound adapter position must index into items. The data and the click handlers both
        // use that position.
        if (items != null && items.size() != 0) {
            // Passes only for 0 <= position < size. For example, with 3 items, position 2 needs
            // size >= 3 and binds, while position 3 needs size >= 4 and is skipped.
            if (position >= 0 && layoutPosition >= 0 && items.size() >= position + 1
                    && items.size() >= layoutPosition + 1) {
                FavorPointData favorPointData = (FavorPointData) items.get(layoutPosition);
                // A null entry skips the text setup but still reaches the handler step below.
                if (favorPointData != null) {
                    String locationName = favorPointData.getLocationName();
                    String description = favorPointData.getDescription();
                    String createTime = favorPointData.getCreateTime();
                    favorViewHolder.favorName.setText(locationName);
                    favorViewHolder.favorDesc.setText(description);
                    String timePrefix = "创建时间: ";
                    favorViewHolder.favorCreateTime.setText(timePrefix + createTime);
                }
                // Rows bound before a listener is set get no handlers, and setItemClickListener
                // does not rebind them.
                if (itemClickListener != null) {
                    FavorLongClickListener longClickListener = new FavorLongClickListener(
                            this, favorViewHolder, layoutPosition);
                    favorViewHolder.favorItemInfo.setOnLongClickListener(longClickListener);
                    favorViewHolder.favorItemInfo.setOnClickListener(
                            new FavorClickListener(this, favorViewHolder, layoutPosition));
                }

            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item_favor_list = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_favor_list, viewGroup, false);
        return new FavorViewHolder(item_favor_list);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onOperateShow(View itemView, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
