/*
 * Holds one entry for display: an id and a type fixed by the constructor, plus a name, description
 * and sub-type set afterwards, which stay null, null and zero until a setter runs.
 */
package com.telnodor.offroadearth.business.folder.inter.data;

public class FolderDisplayData {

    private String mDataId;

    private String mName;

    private String mDesc;

    private int mType;

    private int mSubType;

    /**
     * Only the constructor writes the id and type, and neither has a setter, so an entry can never
     * change either one after creation.
     */
    public FolderDisplayData(String id, int type) {
        mDataId = id;
        mType = type;
    }

    public String getDataId() {
        return mDataId;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getName() {
        return mName;
    }

    public int getSubType() {
        return mSubType;
    }

    public int getType() {
        return mType;
    }

    public void setDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setSubType(int mSubType) {
        this.mSubType = mSubType;
    }
}
