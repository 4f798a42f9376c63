/*
 * Holds one result item parsed by SiweiEathQueryAsyncTask.parseResponse: its data id, data
 * version, image type and bounding rectangle, each set from the matching response field through
 * plain setters with no checks.
 */
package com.talrirex.minenavi.map;

class SiweiEathItem {

    protected int dataId;
    protected int dataVersion;
    protected int imageType;
    /**
     * Bounds are the response's decimal values times 100000, truncated toward zero, so 116.5 is
     * stored as 11650000; parseResponse fills them from rect_minx, rect_miny, rect_maxx and
     * rect_maxy.
     */
    protected int rect_maxx;
    protected int rect_maxy;
    protected int rect_minx;
    protected int rect_miny;

    public SiweiEathItem() {}

    public int getDataId() {
        return dataId;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public int getImageType() {
        return imageType;
    }

    public int getRect_maxx() {
        return rect_maxx;
    }

    public int getRect_maxy() {
        return rect_maxy;
    }

    public int getRect_minx() {
        return rect_minx;
    }

    public int getRect_miny() {
        return rect_miny;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setRect_maxx(int rect_maxx) {
        this.rect_maxx = rect_maxx;
    }

    public void setRect_maxy(int rect_maxy) {
        this.rect_maxy = rect_maxy;
    }

    public void setRect_minx(int rect_minx) {
        this.rect_minx = rect_minx;
    }

    public void setRect_miny(int rect_miny) {
        this.rect_miny = rect_miny;
    }
}
