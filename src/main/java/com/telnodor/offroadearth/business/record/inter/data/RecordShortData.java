/*
 * Summary of one record for lists. The id and create time are fixed at construction, while the
 * name, type and description can change. The create time is a String here, unlike the long in
 * RecordData. RecordManager.editRecord takes this type, and getCurrentRecordList returns a list of
 * it.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class RecordShortData {
    private String mRecordId;
    private String mRecordName;
    private String mCreateTime;
    private int mType;
    private String mDesc;

    public RecordShortData(String recordId, String recordName, String createTime) {
        this.mRecordId = recordId;
        this.mRecordName = recordName;
        this.mCreateTime = createTime;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public String getRecordName() {
        return mRecordName;
    }

    public int getType() {
        return mType;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setRecordName(String recordName) {
        this.mRecordName = recordName;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
