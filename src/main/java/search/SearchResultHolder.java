package search;

import com.telnodor.offroadearth.business.search.inter.data.BaseSearchResultData;

import java.util.ArrayList;

/**
 * Holder of a search result and its items.
 */
public final class SearchResultHolder {
    public final int position;
    public BaseSearchResultData result;
    public ArrayList items;
    public int index;

    /**
     * The argument sets the final position. Index starts at 0, and result and items start as null.
     */
    public SearchResultHolder(int index) {
        this.position = index;
    }
}
