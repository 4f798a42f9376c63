/*
 * Shows user layer records in a RecyclerView list where tapping a record's icon toggles its
 * selection. Selection is not stored in the adapter but in the record-id collection
 * LayerSettings.getInstance().listeners: onBindViewHolder reads it to style each row, and
 * UserLayerRecordClickListener writes to it on a tap. Each icon gets a click listener for toggling
 * and a long-click listener that calls onItemLongClick, and both report through itemClickListener.
 */
package com.telnodor.offroadearth.business.search.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.data.RecordSearchLayerData;

import app.layer.LayerSettings;
import app.ui.holder.UserRecordViewHolder;

import java.util.ArrayList;

/**
 * 用户图层记录-适配器
 */
public class UserLayerRecordAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list whose entries are cast to RecordSearchLayerData when bound; a null entry is skipped
     * and leaves its holder untouched.
     */
    public final ArrayList items = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    /**
     * Time in milliseconds of the last tap accepted by any row's click listener. Because there is
     * one value for the whole list, a tap on one row also blocks a quick tap on another.
     */
    public long lastClickTime = 0L;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean flag);

        void onItemLongClick(View view, int position);
    }

    /**
     * 适配器改变item选择状态,设置高亮字体与背景图片
     * */
    public final void updateItemState(UserRecordViewHolder holder, boolean selected) {
        if (selected) {
            holder.recordIcon.setBackgroundResource(R.mipmap.ic_layer_record_highlight);
            holder.recordName.setTextColor(context.getResources().getColor(R.color.earth_layer_ic_text_highlight));
        } else {
            holder.recordIcon.setBackgroundResource(R.mipmap.ic_layer_record_normal);
            holder.recordName.setTextColor(context.getResources().getColor(R.color.earth_layer_ic_text_normal));
        }
    }

    /**
     * 重置数据
     * */
    public final void replaceItems(ArrayList data) {
        // Clears and refills the list without notifying the RecyclerView, so visible rows keep
        // their old binding until a notify call. Null or empty data leaves the list empty.
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int currentPosition) {
        UserRecordViewHolder holder = (UserRecordViewHolder) viewHolder;

        // 获取当前数据与UI控制项
        int currentPos = holder.getLayoutPosition();
        // Reads the item at the holder's layout position, while the listeners below capture the
        // bind position parameter instead.
        RecordSearchLayerData itemData = (RecordSearchLayerData) items.get(currentPos);

        if (itemData != null) {
            String currentRecordName = itemData.getName();
            holder.recordName.setText(currentRecordName);

            String recordId = itemData.getRecordId();
            boolean selected = LayerSettings.getInstance().listeners.contains(recordId);
            holder.recordItem.setSelected(selected);
            updateItemState(holder, selected);
            // 绑定操作监听
            holder.recordIcon.setOnLongClickListener(new UserLayerRecordLongClickListener(this, currentPosition));
            holder.recordIcon.setOnClickListener(new UserLayerRecordClickListener(this, holder, recordId, currentPosition));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_user_layer_record, parent, false);
        return new UserRecordViewHolder(view);
    }

    /**
     * 构造函数
     */
    public UserLayerRecordAdapter(Context context, ArrayList mData) {
        // Null or empty data leaves items empty. Elements are copied into the adapter's own list,
        // so later adds or removes on mData do not reach it.
        if (null == mData || mData.size() == 0) {
            items.clear();
        } else {
            items.addAll(mData);
        }
        this.context = context;
    }

    /**
     * 监听事件对外暴露
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
