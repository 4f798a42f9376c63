/*
 * Lists marker types as rows of name, icon and a checkmark on one preselected row. The name comes
 * from each SelectTypeBean, but the icon is chosen from the row position alone, so the list's
 * order must follow the icon order below. The selection is fixed at construction and has no
 * setter, so showing a different choice needs a new adapter.
 */
package com.telnodor.offroadearth.business.markpoint.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 选择标记点类型适配器
 */
public class SelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Index of the checked row; -1 or any value outside the list shows no checkmark.
     */
    public final int selectedPosition;
    public final List types;

    public SelectTypeAdapter(ArrayList types, FragmentActivity activity, int selectedPosition) {
        this.context = activity;
        this.types = types;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.business_add_mark_point_recycler_item_select_type, parent, false);
        return new SelectTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectTypeBean data = (SelectTypeBean) types.get(position);
        // A null entry returns before any view in the holder is set.
        if (data == null) {
            return;
        }
        SelectTypeViewHolder mHolder = (SelectTypeViewHolder) holder;
        mHolder.nameView.setText(data.getName());
        int res;
        // Positions are shifted to 1-based numbers, so row 0 maps to the start icon and row 11 to
        // the love icon, the same 1 to 12 order MarkListAdapter uses for categories; rows from 12
        // on get the default icon.
        int index = position + 1;
        switch (index) {
            case 1:
                res = R.mipmap.ic_mark_start;
                break;
            case 2:
                res = R.mipmap.ic_mark_end;
                break;
            case 3:
                res = R.mipmap.ic_mark_landscape;
                break;
            case 4:
                res = R.mipmap.ic_mark_camp;
                break;
            case 5:
                res = R.mipmap.ic_mark_rest;
                break;
            case 6:
                res = R.mipmap.ic_mark_dangerous;
                break;
            case 7:
                res = R.mipmap.ic_mark_road_sign;
                break;
            case 8:
                res = R.mipmap.ic_mark_fish;
                break;
            case 9:
                res = R.mipmap.ic_mark_park;
                break;
            case 10:
                res = R.mipmap.ic_mark_water;
                break;
            case 11:
                res = R.mipmap.ic_mark_camera;
                break;
            case 12:
                res = R.mipmap.ic_mark_love;
                break;
            default:
                res = R.mipmap.ic_mark_default;
                break;
        }
        mHolder.icon.setBackgroundResource(res);
        // For example, selectedPosition 2 with 12 types checks row 2 only, while selectedPosition
        // 12 with 12 types is out of range, so every row hides the check. Hiding is explicit in
        // each branch because recycled holders may still show it.
        if (selectedPosition > -1 && selectedPosition < types.size()) {
            if (selectedPosition == position) {
                mHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                mHolder.checkIcon.setVisibility(View.GONE);
            }
        } else {
            mHolder.checkIcon.setVisibility(View.GONE);
        }

    }

    public class SelectTypeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameView;
        public final ImageView checkIcon;

        public SelectTypeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_mark_point_select_icon);
            nameView = itemView.findViewById(R.id.tv_mark_point_select_name);
            checkIcon = itemView.findViewById(R.id.iv_mark_point_select_check);

        }

    }

}
