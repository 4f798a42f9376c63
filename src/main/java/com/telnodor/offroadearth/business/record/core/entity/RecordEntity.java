/*
 * Room entity for the "record" table: one row per record, holding its identifier, name, owner and
 * description, start, end, cost and create times as text, distance and climb totals as doubles,
 * integer deleted and uploaded columns, and location, geometry and extend strings. Room reads and
 * writes the private m-prefixed fields through the matching getters and setters below, so a field,
 * its column name and its accessor pair must change together.
 */
package com.telnodor.offroadearth.business.record.core.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index on recordId allows at most one row per non-null recordId, while SQLite still
 * lets several rows have a null recordId. What a duplicate insert does depends on the conflict
 * strategy of the query that inserts it.
 */
@Entity(tableName = "record",
        indices = {@Index(value = {"recordId"}, unique = true)})
public class RecordEntity {
    // With autoGenerate, inserting an entity whose id is 0 makes SQLite assign the next key, so
    // new objects can be inserted without calling setId.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    private int mId;
    // The column default only fills rows inserted outside Room's generated insert, such as raw SQL
    // or migrations. Room's own insert always binds mType, whose Java default is also 0.
    @ColumnInfo(name = "recordType", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    private int mType;
    @ColumnInfo(name = "recordId")
    private String mRecordId;
    @ColumnInfo(name = "description")
    private String mDesc;
    // Start, end, cost and create times are stored as text, so any ordering or comparison of them
    // in SQL is string ordering, not numeric ordering.
    @ColumnInfo(name = "startTime")
    private String mStartTime;
    @ColumnInfo(name = "endTime")
    private String mEndTime;
    @ColumnInfo(name = "userName")
    private String mUserName;
    @ColumnInfo(name = "recordName")
    private String mRecordName;
    @ColumnInfo(name = "costTime")
    private String mCostTime;
    // REAL affinity stores distance and both climb totals as SQLite floating-point values.
    @ColumnInfo(name = "distance", typeAffinity = ColumnInfo.REAL)
    private double mDistance;
    @ColumnInfo(name = "climbUp", typeAffinity = ColumnInfo.REAL)
    private double mClimbUp;
    @ColumnInfo(name = "climbDown", typeAffinity = ColumnInfo.REAL)
    private double mClimbDown;
    @ColumnInfo(name = "deleted", typeAffinity = ColumnInfo.INTEGER)
    private int mDeleted;
    @ColumnInfo(name = "uploaded", typeAffinity = ColumnInfo.INTEGER)
    private int mUploaded;
    @ColumnInfo(name = "createTime")
    private String mCreateTime;
    @ColumnInfo(name = "locationBean")
    private String mLocationBean;
    @ColumnInfo(name = "geometry")
    private String mGeometry;
    @ColumnInfo(name = "extend")
    private String mExtend;

    public double getClimbDown() {
        return mClimbDown;
    }

    public double getClimbUp() {
        return mClimbUp;
    }

    public String getCostTime() {
        return mCostTime;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public int getDeleted() {
        return mDeleted;
    }

    public String getDesc() {
        return mDesc;
    }

    public double getDistance() {
        return mDistance;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getExtend() {
        return mExtend;
    }

    public String getGeometry() {
        return mGeometry;
    }

    public int getId() {
        return mId;
    }

    public String getLocationBean() {
        return mLocationBean;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public String getRecordName() {
        return mRecordName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public int getType() {
        return mType;
    }

    public int getUploaded() {
        return mUploaded;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setClimbDown(double climbDown) {
        mClimbDown = climbDown;
    }

    public void setClimbUp(double climbUp) {
        mClimbUp = climbUp;
    }

    public void setCostTime(String costTime) {
        mCostTime = costTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDeleted(int deleted) {
        mDeleted = deleted;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public void setExtend(String extend) {
        mExtend = extend;
    }

    public void setGeometry(String geometry) {
        mGeometry = geometry;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLocationBean(String locationBean) {
        mLocationBean = locationBean;
    }

    public void setRecordId(String recordId) {
        mRecordId = recordId;
    }

    public void setRecordName(String recordName) {
        mRecordName = recordName;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUploaded(int uploaded) {
        mUploaded = uploaded;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
