/*
 * Base for search layer entries: an int layer type fixed at construction and a display name that
 * can change; the subclasses shown pass 100 and 102.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class BaseSearchLayerData {
    private int mSearchType;
    private String mName;

    /**
     * The name stays null until setName is called.
     */
    public BaseSearchLayerData(int searchType) {
        mSearchType = searchType;
    }

    public BaseSearchLayerData(int searchType, String name) {
        mSearchType = searchType;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public int getSearchType() {
        return mSearchType;
    }

    public void setName(String name) {
        mName = name;
    }
}
