/*
 * Binds a raw list of DataItem to offline route rows, showing the name, the distance in metres and
 * a time string built from the item's size field. Each bind attaches a new
 * OfflineRouteClickListener that holds the bound position, and it reports clicks to the
 * OnItemClickListener set through setItemClickListener.
 */
package com.telnodor.offroadearth.business.offline.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.model.DataItem;
import app.offline.list.OfflineRouteViewHolder;

import com.telnodor.offroadearth.business.offline.core.R;

import java.util.ArrayList;

public class OfflineRouteListAdapter extends RecyclerView.Adapter {

    public OfflineRouteListAdapter(ArrayList data) {
        this.dataList = data;
    }

    /**
     * The caller's list, held by reference; its elements must be DataItem, and it must be non-null
     * for getItemCount.
     */
    public ArrayList dataList;

    @Override
    public final int getItemCount() {
        return dataList.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final OfflineRouteViewHolder viewHolder = (OfflineRouteViewHolder) holder;
        // Reads the item at the passed adapter position. Both are
        // bounds-checked, so a stale index returns without binding.
        int realPosition = position;
        if (dataList == null || dataList.size() == 0 || position < 0 || realPosition < 0
                || dataList.size() < (position + 1) || dataList.size() < (realPosition + 1)) {
            return;
        }

        DataItem item = (DataItem) dataList.get(realPosition);

        // A null element skips the text updates, but the click listener below is still attached
        // for that position.
        if (item != null) {
            String routeName = item.name;
            // %.0f rounds to whole metres using HALF_UP, so 1234.5 becomes "1235", and it formats
            // with the default locale.
            String routeDistance = "路线长度 " + String.format("%.0f", item.distance) + " 米";
            viewHolder.routeDistanceView.setText(routeDistance);

            // The text for the create-time view comes from item.size passed through
            // AppConfig.formatTime.
            String pointCountAndTime = AppConfig.formatTime(item.size) ;
            viewHolder.routeNameView.setText(routeName);
            viewHolder.routeCreateTimeView.setText(pointCountAndTime);
        }

        // With no listener set, nothing is attached here, and a listener attached on an earlier
        // bind stays on the recycled view.
        if (itemClickListener != null) {
            OfflineRouteClickListener listener = new OfflineRouteClickListener(this, viewHolder, realPosition);
            viewHolder.routeInfoLayout.setOnClickListener(listener);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_offline_route_list, parent, false);
        return new OfflineRouteViewHolder(view);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
