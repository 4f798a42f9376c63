/*
 * Tab index constants for the search screen, from 0 to 4. They differ from the result type codes;
 * for example, mark is index 1 but result type 4.
 */
package com.telnodor.offroadearth.business.search.inter.data;

public class SearchType {

    // Tab布局的索引
    public final static int SEARCH_SELECT_INDEX_DEFAULT = 0;
    public final static int SEARCH_SELECT_INDEX_MARK    = 1;
    public final static int SEARCH_SELECT_INDEX_FAVOR   = 2;
    public final static int SEARCH_SELECT_INDEX_ROUTE   = 3;
    public final static int SEARCH_SELECT_INDEX_TRACE   = 4;

}
