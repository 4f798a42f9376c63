/*
 * Shows a list of mark-point types, each SelectTypeBean's name with an icon chosen by row position
 * and a check mark on one selected row. onCreateViewHolder inflates the dialog row layout into a
 * SelectTypeViewHolder, and onBindViewHolder fills its three views. Positions map to icons
 * one-based, so the first row already gets a specific icon, unlike FolderRecordTypeAdapter where
 * position 0 is the default.
 */
package com.telnodor.offroadearth.business.folder.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标点选择类型
 */
public class FolderSelectTypeAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Holds the caller's list reference; getItemCount and onBindViewHolder read it directly, so
     * the caller must notify the adapter after changing it.
     */
    public final List <SelectTypeBean> items;

    /**
     * Fixed for the adapter's lifetime; values below 0 or at least items.size() leave every row
     * unchecked.
     */
    public final int selectedPosition;

    /**
     * The argument order is items, then activity, then selection, which differs from
     * FolderRecordTypeAdapter's constructor.
     */
    public FolderSelectTypeAdapter(ArrayList <SelectTypeBean> items, FragmentActivity context, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SelectTypeBean itemBean = items.get(position);
        // A null bean returns before any view is touched, so a reused holder keeps the name, icon
        // and check from the row it showed before.
        if (itemBean == null) {
            return;
        }

        SelectTypeViewHolder v = (SelectTypeViewHolder) holder;
        v.nameView.setText(itemBean.getName());
        int i;
        // Shifting by one makes position 0 hit case 1 (start icon) and position 11 hit case 12
        // (love icon); position 12 or later gets the default icon. The numbering 1-12 matches the
        // mark subType values ItemFolderListBindingImpl uses for list icons.
        switch (position + 1) {
            case 1:
                i = R.mipmap.ic_mark_start;
                break;
            case 2:
                i = R.mipmap.ic_mark_end;
                break;
            case 3:
                i = R.mipmap.ic_mark_landscape;
                break;
            case 4:
                i = R.mipmap.ic_mark_camp;
                break;
            case 5:
                i = R.mipmap.ic_mark_rest;
                break;
            case 6:
                i = R.mipmap.ic_mark_dangerous;
                break;
            case 7:
                i = R.mipmap.ic_mark_road_sign;
                break;
            case 8:
                i = R.mipmap.ic_mark_fish;
                break;
            case 9:
                i = R.mipmap.ic_mark_park;
                break;
            case 10:
                i = R.mipmap.ic_mark_water;
                break;
            case 11:
                i = R.mipmap.ic_mark_camera;
                break;
            case 12:
                i = R.mipmap.ic_mark_love;
                break;
            default:
                i = R.mipmap.ic_mark_default;
                break;
        }
        v.iconView.setBackgroundResource(i);

        // Both branches set visibility because holders are reused: with selectedPosition -1 every
        // row gets GONE, and with selectedPosition 0 only the first row shows the check.
        if (selectedPosition > -1 && selectedPosition < items.size()) {
            if (selectedPosition == position) {
                v.checkView.setVisibility(View.VISIBLE);
            } else {
                v.checkView.setVisibility(View.GONE);
            }
        }else{
            v.checkView.setVisibility(View.GONE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, since RecyclerView adds the row view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_folder_select_dialog, parent, false);
        return new SelectTypeViewHolder(v);
    }


    /**
     * Holds the icon, name and check views of one row, found once when the row is created.
     */
    public class SelectTypeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView checkView;

        public SelectTypeViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_folder_mark_point_select_icon);
            nameView = v.findViewById(R.id.tv_folder_mark_point_select_name);
            checkView = v.findViewById(R.id.iv_folder_mark_point_select_check);
        }
    }

}
