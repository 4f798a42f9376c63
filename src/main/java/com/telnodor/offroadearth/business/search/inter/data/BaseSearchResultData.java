/*
 * Base for every search result kind shown: an int type code fixed at construction plus a title and
 * description that setters can change. Subclasses pass 0 for history, 1 for POI, 2 for district, 4
 * for mark, 5 for favourite, 6 for route and 7 for record.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class BaseSearchResultData {
    private int mSearchType;
    private String mTitle;
    private String mDesc;

    /**
     * Title and description stay null until set.
     */
    public BaseSearchResultData(int searchType) {
        mSearchType = searchType;
    }

    public BaseSearchResultData(int searchType, String title, String desc) {
        mSearchType = searchType;
        mTitle = title;
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    public int getSearchType() {
        return mSearchType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
