/*
 * Binds a raw list of RecordShortData to offline record rows, showing each record's name, a
 * labelled and formatted creation time, and its description. Each bind creates a new
 * OfflineRecordClickListener that holds the bound position, so a click reports that position to
 * the OnItemClickListener set through setItemClickListener.
 */
package com.telnodor.offroadearth.business.offline.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.offline.list.OfflineRecordViewHolder;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

import java.util.ArrayList;

public class OfflineRecordListAdapter extends RecyclerView.Adapter {

    public OfflineRecordListAdapter(ArrayList data) {
        this.dataList = data;
    }

    /**
     * The caller's list, held by reference; its elements must be RecordShortData, and it must be
     * non-null for getItemCount.
     */
    public ArrayList dataList;

    @Override
    public final int getItemCount() {
        return dataList.size();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final OfflineRecordViewHolder viewHolder = (OfflineRecordViewHolder) holder;
        // Reads the item at the passed adapter position. Both are
        // bounds-checked, so a stale index returns without binding.
        int realPosition = position;
        if (dataList == null || dataList.size() == 0 || position < 0 || realPosition < 0
                || dataList.size() < (position + 1) || dataList.size() < (realPosition + 1)) {
            return;
        }

        RecordShortData shortData = (RecordShortData) dataList.get(realPosition);

        // A null element skips the text updates, but the click listener below is still attached
        // for that position.
        if (shortData != null) {
            String recordName = shortData.getRecordName();
            // The creation time is stored as a numeric string; Long.parseLong throws
            // NumberFormatException if it is not a valid long.
            String recordCreateTime = "创建时间：" + AppConfig.formatTime(Long.parseLong(shortData.getCreateTime()));
            viewHolder.recordNameView.setText(recordName);
            viewHolder.recordCreateTimeView.setText(recordCreateTime);

            String desc = shortData.getDesc();
            viewHolder.recordDescView.setText(desc);
        }

        // With no listener set, nothing is attached here, and a listener attached on an earlier
        // bind stays on the recycled view.
        if (itemClickListener != null) {
            OfflineRecordClickListener listener = new OfflineRecordClickListener(this, viewHolder, realPosition);
            viewHolder.recordInfoLayout.setOnClickListener(listener);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_offline_record_list, parent, false);
        return new OfflineRecordViewHolder(view);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
