/*
 * Lists offline map layers by name. The row whose index equals selectedPosition is highlighted.
 * Each bound row gets a click handler built from the adapter and its position. The constructor
 * copies the given list into its own items, so later changes to the caller's list do not show
 * here.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.data.OfflineMapSearchLayerData;

import app.layer.LayerSettings;
import app.ui.holder.OfflineMapViewHolder;

import java.util.ArrayList;

/**
 * 离线地图图层列表的适配器
 */
public class OfflineMapLayerAdapter extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;
    public final ArrayList items = new ArrayList<OfflineMapSearchLayerData>();
    /**
     * Read from the LayerSettings layer index only once, when the adapter is created. A later
     * change shows up only if this field is updated and the rows are rebound.
     */
    public int selectedPosition = LayerSettings.getInstance().layerIndex;

    public OfflineMapLayerAdapter(ArrayList offlineMapList) {
        // A null or empty list leaves items empty, so getItemCount returns 0 and no rows are
        // bound.
        if (offlineMapList != null && offlineMapList.size() != 0) {
            items.addAll(offlineMapList);
        } else {
            items.clear();
        }
    }

    @Override
    public final int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        OfflineMapViewHolder offlineMapViewHolder = (OfflineMapViewHolder) holder;
        if (items == null || items.size() == 0) {
            return;
        }
        // Only positions 0 to size-1 bind. For example, with 4 items, position 4 returns before
        // the holder is touched.
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        OfflineMapSearchLayerData layerData = (OfflineMapSearchLayerData) items.get(position);
        if (layerData == null) {
            return;
        }
        String name = layerData.getName();
        offlineMapViewHolder.offlineName.setText(name);
        // The highlight is set in both directions because a recycled holder may still carry the
        // highlight of the row it showed before.
        if (selectedPosition == position) {
            offlineMapViewHolder.setHighlighted(true);
        } else {
            offlineMapViewHolder.setHighlighted(false);
        }

        OfflineMapClickListener listener = new OfflineMapClickListener(this, position);
        offlineMapViewHolder.offlineItem.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item_offline_map_layer = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_offline_map_layer, viewGroup, false);
        return new OfflineMapViewHolder(item_offline_map_layer);
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position, boolean selectedAgain);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
