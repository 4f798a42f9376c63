/*
 * Shows saved mark points as rows of name, address, creation time and category icon, reading each
 * MarkPointData from the list passed to the constructor, which is held by reference rather than
 * copied. onBindViewHolder fills a MarkViewHolder. If an OnItemClickListener is already set, it
 * also wires the row's infoLayout to MarkListClickListener and MarkListLongClickListener, which
 * call back into that listener with the bound position. Call setItemClickListener before rows are
 * bound, since rows bound while it is null get no handlers until they are bound again.
 */
package com.telnodor.offroadearth.business.markpoint.core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.markpoint2.MarkViewHolder;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import java.util.ArrayList;

public class MarkListAdapter extends RecyclerView.Adapter {

    public final ArrayList markPoints;
    /**
     * The click listeners read this field at the moment of a click, not at bind time, so replacing
     * it redirects rows that are already wired.
     */
    public OnItemClickListener itemClickListener;



    public MarkListAdapter(ArrayList markPoints) {
        this.markPoints = markPoints;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mark_list, parent, false);
        return new MarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarkViewHolder mHolder = (MarkViewHolder) holder;
        int pos = position;
        // Skips a position past the end of the list, for example position 4 when only 4 items
        // exist, so no text, icon or handlers are bound for it.
        if (markPoints == null || markPoints.size() < position + 1) {
            return;
        }
        MarkPointData data = (MarkPointData) markPoints.get(pos);
        if (data != null) {
            String name = data.getMarkerName();
            String address = data.getLocationName();
            String time = data.getCreateTime();
            mHolder.nameText.setText(name);
            // TextUtils.isEmpty covers both null and empty; visibility is set in both branches
            // because a recycled holder may still carry the other state.
            if (TextUtils.isEmpty(address)) {
                mHolder.descText.setVisibility(View.GONE);
            } else {
                mHolder.descText.setText(address);
                mHolder.descText.setVisibility(View.VISIBLE);
            }
            mHolder.createTimeText.setText(time);
            int res;
            // Categories 1 to 12 each get their own list icon; any other value, such as 0 or 13,
            // falls to the default icon.
            switch (data.getCategory()) {
                case 1:
                    res = R.mipmap.ic_mark_list_start;
                    break;
                case 2:
                    res = R.mipmap.ic_mark_list_end;
                    break;
                case 3:
                    res = R.mipmap.ic_mark_list_landscape;
                    break;
                case 4:
                    res = R.mipmap.ic_mark_list_camp;
                    break;
                case 5:
                    res = R.mipmap.ic_mark_list_rest;
                    break;
                case 6:
                    res = R.mipmap.ic_mark_list_dangerous;
                    break;
                case 7:
                    res = R.mipmap.ic_mark_list_road_sign;
                    break;
                case 8:
                    res = R.mipmap.ic_mark_list_fish;
                    break;
                case 9:
                    res = R.mipmap.ic_mark_list_park;
                    break;
                case 10:
                    res = R.mipmap.ic_mark_list_water;
                    break;
                case 11:
                    res = R.mipmap.ic_mark_list_camera;
                    break;
                case 12:
                    res = R.mipmap.ic_mark_list_love;
                    break;
                default:
                    res = R.mipmap.ic_mark_list_default;
                    break;
            }
            mHolder.iconImage.setBackgroundResource(res);
        }

        // The handlers capture pos at bind time, so a row that moves without being rebound still
        // reports its old position.
        if (itemClickListener != null) {
            mHolder.infoLayout.setOnLongClickListener(new MarkListLongClickListener(this, mHolder, pos));
            mHolder.infoLayout.setOnClickListener(new MarkListClickListener(this, mHolder, pos));
        }
    }

    @Override
    public int getItemCount() {
        return markPoints.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onOperateShow(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
