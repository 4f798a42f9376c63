/*
 * Holds the views of one favorites row so that an adapter can bind the name, creation time and
 * description without looking them up again.
 */
package app.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;

public final class FavorViewHolder extends RecyclerView.ViewHolder {

    public final TextView favorName;
    public final TextView favorCreateTime;
    public final TextView favorDesc;
    public final LinearLayout favorItemInfo;

    /**
     * Each lookup runs once per holder. An id that is not in the inflated layout leaves its field
     * null.
     */
    public FavorViewHolder(View itemView) {
        super(itemView);
        this.favorName = itemView.findViewById(R.id.tv_favor_name);
        this.favorCreateTime = itemView.findViewById(R.id.tv_favor_create_time);
        this.favorDesc = itemView.findViewById(R.id.tv_favor_desc);
        this.favorItemInfo = itemView.findViewById(R.id.ll_favor_item_info);
    }
}
