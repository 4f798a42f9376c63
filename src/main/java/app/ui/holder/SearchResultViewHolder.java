/*
 * Holds the views of one search-result row: the clickable container, the title, the description
 * and the thumbnail.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.search.core.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout searchItem;
    public final TextView searchTitle;
    public final TextView searchDesc;
    public final ImageView searchPicture;

    /**
     * The lookups run once when the holder is created. An adapter then reuses these references
     * each time the row is recycled.
     */
    public SearchResultViewHolder(View itemView) {
        super(itemView);
        this.searchItem = itemView.findViewById(R.id.vh_search_list_item);
        this.searchTitle = itemView.findViewById(R.id.tv_search_result_title);
        this.searchDesc = itemView.findViewById(R.id.tv_search_result_desc);
        this.searchPicture = itemView.findViewById(R.id.iv_item_picture);
    }
}
