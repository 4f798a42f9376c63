/*
 * Mutable holder for a toolbox share request: an int type fixed at construction, plus an optional
 * subtype, title, description and source code that are set afterwards.
 */
package com.telnodor.offroadearth.business.toolbox.core.message;

public class ToolboxShareMessage {

    private int mType;
    private int mSubType;
    private String mTitle;
    private String mDesc;
    private int mFrom;

    /**
     * Only the type is required. The other fields default to 0 or null until their setters run.
     */
    public ToolboxShareMessage(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public int getSubType() {
        return mSubType;
    }

    public void setSubType(int subType) {
        mSubType = subType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public int getFrom() {
        return mFrom;
    }

    public void setFrom(int from) {
        mFrom = from;
    }
}
