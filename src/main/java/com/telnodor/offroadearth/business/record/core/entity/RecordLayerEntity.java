/*
 * Room entity for the "recordLayer" table: each row links a layerId to a recordId and holds the
 * record name, the user name, integer deleted and uploaded columns, and create and update times as
 * text. Room fills the private fields through the getter and setter pairs below.
 */
package com.telnodor.offroadearth.business.record.core.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Only layerId is unique, so one recordId can appear on many rows, one for each distinct layer.
 * recordId itself has no index and no foreign key.
 */
@Entity(tableName = "recordLayer",
        indices = {@Index(value = {"layerId"}, unique = true)})
public class RecordLayerEntity {
    // An id of 0 at insert time lets SQLite assign a new auto-increment key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    private int mId;
    @ColumnInfo(name = "recordId")
    private String mRecordId;
    @ColumnInfo(name = "layerId")
    private String mLayerId;
    @ColumnInfo(name = "recordName")
    private String mRecordName;
    @ColumnInfo(name = "userName")
    private String mUserName;
    @ColumnInfo(name = "deleted", typeAffinity = ColumnInfo.INTEGER)
    private int mDeleted;
    @ColumnInfo(name = "uploaded", typeAffinity = ColumnInfo.INTEGER)
    private int mUploaded;
    // Both timestamps are plain strings that the entity never sets or refreshes, so callers must
    // fill updateTime themselves.
    @ColumnInfo(name = "createTime")
    private String mCreateTime;
    @ColumnInfo(name = "updateTime")
    private String mUpdateTime;

    public String getCreateTime() {
        return mCreateTime;
    }

    public int getDeleted() {
        return mDeleted;
    }

    public int getId() {
        return mId;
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

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public int getUploaded() {
        return mUploaded;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDeleted(int deleted) {
        mDeleted = deleted;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLayerId(String layerId) {
        mLayerId = layerId;
    }

    public void setRecordId(String recordId) {
        mRecordId = recordId;
    }

    public void setRecordName(String recordName) {
        mRecordName = recordName;
    }

    public void setUpdateTime(String updateTime) {
        mUpdateTime = updateTime;
    }

    public void setUploaded(int uploaded) {
        mUploaded = uploaded;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
