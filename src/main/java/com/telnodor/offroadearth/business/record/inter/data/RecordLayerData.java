/*
 * Describes a record's layer. The record name is fixed at construction, while the layer id, record
 * id and create and update times come from setters and stay null or 0 until those are called.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class RecordLayerData {

    private String mRecordName;
    private String mLayerId;
    /**
     * Plain long values that this class neither checks nor converts, so 0 means unset.
     */
    private long mCreateTime;
    private long mUpdateTime;
    private String mRecordId;

    public RecordLayerData(String recordName) {
        this.mRecordName = recordName;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getLayerId() {
        return mLayerId;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public String getRecordName() {
        return mRecordName;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setLayerId(String layerId) {
        this.mLayerId = layerId;
    }

    public void setRecordId(String recordId) {
        this.mRecordId = recordId;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

}
