/*
 * Shows a list of records in a RecyclerView, one row per RecordShortData. Each row shows the
 * record's name, its formatted creation time, an optional description and an icon chosen from the
 * record's numeric type. Binding reads the holder's layout position and checks both it and the
 * bind position against the list before reading any data. When a click listener has been set,
 * binding also attaches click and long-press handlers that report the row position back to it. The
 * list is replaced through update, and the caller is responsible for telling the RecyclerView to
 * refresh.
 */
package com.telnodor.offroadearth.business.record.core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;

import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;

import java.util.ArrayList;

public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordItemViewHolder> {

    /**
     * Backing list, held by reference rather than copied, so changes the caller makes to it show
     * up the next time a row is bound.
     */
    private ArrayList<RecordShortData> mDataList;
    /**
     * Optional; rows get click handlers only while this is non-null at bind time.
     */
    private OnItemClickListener mItemClickListener;

    public RecordListAdapter(ArrayList<RecordShortData> dataList) {
        mDataList = dataList;
    }

    @NonNull
    @Override
    public RecordItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list, parent, false);
        return new RecordItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordItemViewHolder holder, int position) {
        // Data is read at the holder's layout position, not the bind position argument, so both
        // are validated below.
        final int pos = holder.getLayoutPosition();
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        if (position < 0 || pos < 0) {
            return;
        }
        // A position is usable only if it is at most size - 1. For example, with 3 items, pos 3
        // fails because 3 < 4.
        if (mDataList.size() < position + 1 || mDataList.size() < pos + 1) {
            return;
        }

        RecordShortData recordShortData = mDataList.get(pos);
        if (recordShortData != null) {
            String recordName = recordShortData.getRecordName();
            // Creation time is stored as a string of epoch milliseconds. Long.parseLong throws
            // NumberFormatException if it is null or not a decimal number.
            long updateTime = Long.parseLong(recordShortData.getCreateTime());
            // Prefixes a fixed label to the date text produced by AppConfig.formatDate.
            String date = "创建时间：" + AppConfig.formatDate(updateTime);
            holder.recordItemTitle.setText(recordName);
            holder.recordItemDate.setText(date);

            String recordDesc = recordShortData.getDesc();
            // Both branches set visibility because holders are recycled, so a row without a
            // description must hide a view that a previous row made visible.
            if (TextUtils.isEmpty(recordDesc)) {
                holder.recordItemDesc.setVisibility(View.GONE);
            } else {
                holder.recordItemDesc.setText(recordDesc);
                holder.recordItemDesc.setVisibility(View.VISIBLE);
            }

            setItemIcon(holder, recordShortData.getType());
        }

        // pos is captured when the row is bound, so the handlers report that value even if the row
        // later moves before it is rebound.
        if (mItemClickListener != null) {
            holder.recordItemInfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mItemClickListener.onOperateShow(holder.recordItemInfo, pos);
                    // Returning true consumes the long press so the click does not also fire.
                    return true;
                }
            });
            holder.recordItemInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(holder.recordItemInfo, pos);
                }
            });
        }
    }

    /**
     * Types 1 to 9 each map to their own icon, and any other value, including 0 or a negative
     * number, gets the default icon.
     */
    private void setItemIcon(RecordItemViewHolder holder, int type) {
        switch (type) {
            case 1: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_hiking);
            }
            break;
            case 2: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_cycling);
            }
            break;
            case 3: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_driving);
            }
            break;
            case 4: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_running);
            }
            break;
            case 5: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_motor);
            }
            break;
            case 6: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_transport);
            }
            break;
            case 7: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_boat);
            }
            break;
            case 8: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_skiing);
            }
            break;
            case 9: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_flight);
            }
            break;
            default: {
                holder.recordItemIcon.setBackgroundResource(R.mipmap.ic_item_record_default);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller notifies the adapter of the
     * change.
     */
    public void update(ArrayList<RecordShortData> dataList) {
        this.mDataList = dataList;
    }


    public static class RecordItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout recordItemInfo;
        TextView recordItemTitle;
        TextView recordItemDesc;
        TextView recordItemDate;
        ImageView recordItemIcon;

        public RecordItemViewHolder(View itemView) {
            super(itemView);
            recordItemInfo = itemView.findViewById(R.id.ll_record_item_info);
            recordItemTitle = itemView.findViewById(R.id.tv_record_name);
            recordItemDesc = itemView.findViewById(R.id.tv_record_desc);
            recordItemDate = itemView.findViewById(R.id.tv_mark_create_time);
            recordItemIcon = itemView.findViewById(R.id.iv_record_item_icon);
        }
    }

    /**
     * onItemClick fires on a normal tap of the row's info area, and onOperateShow fires on a long
     * press of the same view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onOperateShow(View view, int position);
    }
}
