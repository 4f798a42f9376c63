package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * POI query returns the result data structure, which contains the POI object
 * set that meets the conditions of the query request and some other auxiliary
 * information, including the number of search result pages and
 * search suggestions, etc., which are convenient for search result list display.
 *
 * <P>
 * <p>
 * {@code getBound}
 * {@code getPageCount}
 * {@code getPois}
 * {@code getQuery}
 * {@code getSearchSuggestionCitys}
 * {@code getSearchSuggestionKeywords}
 *
 *
 *
 *          POI query return result
 */
public final class PoiResult {
    /**
     * Filled in directly by code in this package. Any field left unset stays null, or 0 for
     * pageCount.
     */
    protected PoiSearch.SearchBound bound;
    protected int pageCount;
    protected ArrayList<PoiItem> pois;
    protected PoiSearch.Query query;
    protected List<SuggestionCity> suggestionCitys;
    protected List<String> suggestionKeywords;


    public PoiSearch.SearchBound getBound() {
        return bound;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * The stored list is returned directly, so changes made by the caller alter this result.
     */
    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCitys;
    }

    public List<String> getSearchSuggestionKeywords() {
        return suggestionKeywords;
    }

}
