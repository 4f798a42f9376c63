/*
 * Shows a list of record type names in a RecyclerView, each with an icon and a check mark on the
 * preselected row. The icon is picked from the row position, not from the name text, so icon order
 * depends on the list order. The selected index is fixed when the adapter is constructed, and no
 * method is shown that changes it.
 */
package com.telnodor.offroadearth.business.record.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.record.core.R;

import java.util.ArrayList;

public class RecordTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<String> mList;
    /**
     * Position of the row that shows the check mark. Any value outside 0 to size - 1 leaves every
     * row unchecked.
     */
    private int mSelectIndex;

    public RecordTypeAdapter(Context context, ArrayList<String> list, int selectIndex) {
        mContext = context;
        mList = list;
        mSelectIndex = selectIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record_type, parent, false);
        return new SelectTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String pathName = mList.get(position);
        // Rows with an empty or null name return before any view is set.
        if (TextUtils.isEmpty(pathName)) {
            return;
        }
        SelectTypeViewHolder viewHolder = ((SelectTypeViewHolder) holder);

        viewHolder.tvType.setText(pathName);
        // Uses the position as the type code, so row 0 always gets the default icon and rows 1 to
        // 9 get type icons.
        viewHolder.ivIcon.setBackgroundResource(getRecordTypeResId(position));

        // For example, with 5 items and mSelectIndex 2, only row 2 shows the check. With
        // mSelectIndex 5 or -1, no row does.
        if (mSelectIndex > -1 && mSelectIndex < mList.size()) {
            if (mSelectIndex == position) {
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivCheck.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Positions 1 to 9 map to their type icons, and any other position falls back to the default
     * icon.
     */
    private int getRecordTypeResId(int position) {
        switch (position) {
            case 1:
                return R.mipmap.ic_record_hiking;
            case 2:
                return R.mipmap.ic_record_cycling;
            case 3:
                return R.mipmap.ic_record_driving;
            case 4:
                return R.mipmap.ic_record_running;
            case 5:
                return R.mipmap.ic_record_motor;
            case 6:
                return R.mipmap.ic_record_transport;
            case 7:
                return R.mipmap.ic_record_boat;
            case 8:
                return R.mipmap.ic_record_skiing;
            case 9:
                return R.mipmap.ic_record_flight;
            default:
                return R.mipmap.ic_record_default;
        }
    }

    public class SelectTypeViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvType;
        private ImageView ivCheck;

        public SelectTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_record_type_icon);
            tvType = itemView.findViewById(R.id.tv_record_type_select_name);
            ivCheck = itemView.findViewById(R.id.iv_record_type_check);
        }

    }
}
