/*
 * Row holder for a mark point entry that finds the name, creation time and description labels, the
 * info layout and the icon once when built, so binding a recycled row only sets their content.
 */
package app.markpoint2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.markpoint.core.R;

public final class MarkViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView createTimeText;
    public final TextView descText;
    public final LinearLayout infoLayout;
    public final ImageView iconImage;

    public MarkViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_mark_name);
        createTimeText = itemView.findViewById(R.id.tv_mark_create_time);
        descText = itemView.findViewById(R.id.tv_mark_desc);
        infoLayout = itemView.findViewById(R.id.ll_mark_item_info);
        iconImage = itemView.findViewById(R.id.iv_mark_item_icon);
    }

}
