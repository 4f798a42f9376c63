/*
 * Holds the views of one user-record row in the layer list: the container, the icon and the name.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;

public final class UserRecordViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout recordItem;
    public final ImageView recordIcon;
    public final TextView recordName;

    /**
     * An id that is not found in the inflated layout leaves its field null.
     */
    public UserRecordViewHolder(View itemView) {
        super(itemView);
        this.recordItem = itemView.findViewById(R.id.ll_item_layer_user_record);
        this.recordIcon = itemView.findViewById(R.id.iv_layer_user_record_icon);
        this.recordName = itemView.findViewById(R.id.tv_layer_user_record_name);
    }
}
