/*
 * Holds the views of one offline-map list row: the container, the icon and the name. It also
 * switches the row between a highlighted look and a normal look.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;

public final class OfflineMapViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout offlineItem;
    public final ImageView offlineIcon;
    public final TextView offlineName;

    public OfflineMapViewHolder(View itemView) {
        super(itemView);
        this.offlineItem = itemView.findViewById(R.id.ll_earth_layer_offline_map_item);
        this.offlineIcon = itemView.findViewById(R.id.iv_earth_layer_offline_map_icon);
        this.offlineName = itemView.findViewById(R.id.tv_earth_layer_offline_map_name);
    }

    /**
     * Each branch sets both the icon background and the text color. Calling this on every bind
     * therefore clears the highlight that a recycled row may carry over from an earlier item. The
     * colors are resolved through the name view's context.
     */
    public final void setHighlighted(boolean isHighlighted) {
        TextView name = offlineName;
        ImageView icon = offlineIcon;
        if (isHighlighted) {
            icon.setBackgroundResource(R.mipmap.ic_layer_offline_highlight);
            name.setTextColor(name.getContext().getResources().getColor(R.color.earth_layer_ic_text_highlight));
        } else {
            icon.setBackgroundResource(R.mipmap.ic_layer_offline_normal);
            name.setTextColor(name.getContext().getResources().getColor(R.color.earth_layer_ic_text_normal));
        }
    }

}
