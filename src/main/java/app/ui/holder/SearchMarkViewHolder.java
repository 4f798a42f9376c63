/*
 * Keeps the picture view of one search-mark row for an adapter to fill.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;

public final class SearchMarkViewHolder extends RecyclerView.ViewHolder {

    public final ImageView markPicture;

    public SearchMarkViewHolder(View itemView) {
        super(itemView);
        LinearLayout markItem = itemView.findViewById(R.id.ll_item_search_mark_pic);
        // Only the picture view is kept as a field. The container looked up above lives only
        // inside this constructor.
        this.markPicture = itemView.findViewById(R.id.vh_search_mark_pic_item);
    }
}
