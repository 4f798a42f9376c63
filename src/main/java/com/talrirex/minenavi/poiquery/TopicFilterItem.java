/*
 * Package-private holder for one filter option group: a display label, a key and its choices, all
 * set once in the constructor.
 */
package com.talrirex.minenavi.poiquery;

import java.util.Arrays;

/**
 * POI查询按条件筛选筛选项
 */
class TopicFilterItem {

    protected String displayKey;

    protected String key;

    protected TopicFilterChoice[] topicFilterChoices;

    public TopicFilterItem(String displayKey, String key, TopicFilterChoice[] topicFilterChoices) {
        this.displayKey = displayKey;
        this.key = key;
        this.topicFilterChoices = topicFilterChoices;
    }

    /**
     * Arrays.toString prints each choice in turn, and prints "null" when there is no array.
     */
    @Override
    public String toString() {
        return "TopicFilterItem{" +
                "displayKey='" + displayKey + '\'' +
                ", key='" + key + '\'' +
                ", topicFilterChoices=" + Arrays.toString(topicFilterChoices) +
                '}';
    }
}
