/*
 * Search history entry, type 0, holding only the base title and description.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class SearchHistoryResultData extends BaseSearchResultData {

    public SearchHistoryResultData(String title, String desc) {
        super(0, title, desc);
    }
}
