/*
 * Title and URL of one POI picture, held in public fields that the getters also return.
 */
package com.talrirex.minenavi.poiquery;

/**
 * POI的图片信息
 */
public class Photo {
    /** 图片标题 */
    public String title;
    /** 图片地址 */
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
