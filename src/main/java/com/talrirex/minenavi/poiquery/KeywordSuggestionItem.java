package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;

import java.util.Arrays;

/**
 * An entity which contains a keyword suggestion.
 * Keyword suggestion结果。
 *
 */
class KeywordSuggestionItem extends BaseItem {

    /**
     * The keyword of suggestion.
     * suggestion keyword.
     */
    protected String suggestionKeyword; // suggestion keyword

    /**
     * The name of suggestion.
     * suggestion简称。
     */
    protected String shortName; // suggestion short name

    /**
     * The list of sub item.
     * 子suggestion项。
     */
    protected KeywordSuggestionItem[] subKeywordSuggestionItems; // sub items

    /* The constructor of KeywordSuggestionItem.
       KeywordSuggestionItem的构造函数。
     */
    public KeywordSuggestionItem() {
    };

    /* The constructor of KeywordSuggestionItem.
      KeywordSuggestionItem的构造函数。
     */
    public KeywordSuggestionItem(int type, String suggestionKeyword, String shortName, KeywordSuggestionItem[] subKeywordSuggestionItems) {
        // type is the field inherited from BaseItem. The sub item array is stored by reference,
        // not copied.
        this.type = type;
        this.suggestionKeyword = suggestionKeyword;
        this.shortName = shortName;
        this.subKeywordSuggestionItems = subKeywordSuggestionItems;
    }


    @Override
    public String toString() {
        // Arrays.toString prints "null" for a null array and calls each sub item's toString, so
        // nested suggestions print recursively.
        return "KeywordSuggestionItem{" +
                "suggestionKeyword='" + suggestionKeyword + '\'' +
                ", shortName='" + shortName + '\'' +
                ", subKeywordSuggestionItems=" + Arrays.toString(subKeywordSuggestionItems) +
                '}';
    }
}
