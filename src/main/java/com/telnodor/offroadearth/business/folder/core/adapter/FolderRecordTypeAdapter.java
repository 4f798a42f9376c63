/*
 * Shows a list of track-type names, each with an icon chosen by its row position and a check mark
 * on one selected row. onCreateViewHolder inflates one row layout and wraps it in a
 * SelectTypeViewHolder. onBindViewHolder then fills that holder's three views from the string at
 * the same position. The selected row is fixed when the adapter is built, so a different selection
 * needs a new adapter instance.
 */
package com.telnodor.offroadearth.business.folder.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.folder.core.R;

import java.util.ArrayList;

/**
 * 轨迹选择类型
 */
public class FolderRecordTypeAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    /**
     * Used only as the inflater source in onCreateViewHolder; the constructor takes a
     * FragmentActivity and keeps it as a plain Context.
     */
    public final Context context;

    public final ArrayList <String> items;

    /**
     * Row index that gets the check mark; any value outside 0..items.size()-1, such as -1, hides
     * the check on every row.
     */
    public final int selectedPosition;

    /**
     * The list reference is stored as given, so changes the caller makes to it show up only after
     * the adapter is notified.
     */
    public FolderRecordTypeAdapter(FragmentActivity context, ArrayList <String> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Binds text, icon and check mark in that order; each row's look depends only on its position,
     * its string and selectedPosition.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // TextUtils.isEmpty covers both null and "", and the early return leaves the holder's
        // text, icon and check as its previous bind set them.
        String s = items.get(position);
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // The cast holds because onCreateViewHolder only creates SelectTypeViewHolder and ignores
        // viewType.
        SelectTypeViewHolder v = (SelectTypeViewHolder) holder;
        v.nameView.setText(s);
        int i;
        // Icons follow list positions, not the strings: position 2 gets the cycling icon whatever
        // text sits there, while position 0 and any position past 9 fall to the default icon.
        switch (position) {
            case 1:
                i = R.mipmap.ic_record_hiking;
                break;
            case 2:
                i = R.mipmap.ic_record_cycling;
                break;
            case 3:
                i = R.mipmap.ic_record_driving;
                break;
            case 4:
                i = R.mipmap.ic_record_running;
                break;
            case 5:
                i = R.mipmap.ic_record_motor;
                break;
            case 6:
                i = R.mipmap.ic_record_transport;
                break;
            case 7:
                i = R.mipmap.ic_record_boat;
                break;
            case 8:
                i = R.mipmap.ic_record_skiing;
                break;
            case 9:
                i = R.mipmap.ic_record_flight;
                break;
            default:
                i = R.mipmap.ic_record_default;
                break;
        }
        v.iconView.setBackgroundResource(i);

        // With selectedPosition 3 and ten items, row 3 shows the check and rows 0-2 and 4-9 hide
        // it; hiding it explicitly matters because holders are reused across rows.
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
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params resolve against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_folder_record_type, parent, false);
        return new SelectTypeViewHolder(v);
    }


    /**
     * Finds the icon, name and check views once per inflated row, so binds don't search the view
     * tree again.
     */
    public class SelectTypeViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;
        public final ImageView checkView;

        public SelectTypeViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_folder_record_type_icon);
            nameView = v.findViewById(R.id.tv_folder_record_type_select_name);
            checkView = v.findViewById(R.id.iv_folder_record_type_check);
        }
    }

}
