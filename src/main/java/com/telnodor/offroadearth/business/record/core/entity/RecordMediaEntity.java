/*
 * Room entity for the "recordMedia" table: one row per media file, tied to a record by recordId.
 * Each row holds the owner, an integer media type, the file's id, size, original name, local path,
 * file path and key, and integer deleted and uploaded columns. The fields are private, and Room
 * reaches them through the matching accessor pairs.
 */
package com.telnodor.offroadearth.business.record.core.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * fileId is unique across the whole table, not per record, so the same fileId can never appear on
 * two rows, even for different records. The index does not limit rows whose fileId is null.
 */
@Entity(tableName = "recordMedia",
        indices = {@Index(value = {"fileId"}, unique = true)})
public class RecordMediaEntity {

    // autoGenerate makes SQLite assign this key when an entity with id 0 is inserted.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    private int mId;
    @ColumnInfo(name = "recordId")
    private String mRecordId;
    @ColumnInfo(name = "userName")
    private String mUserName;
    @ColumnInfo(name = "mediaType", typeAffinity = ColumnInfo.INTEGER)
    private int mMediaType;
    @ColumnInfo(name = "fileId")
    private String mFileId;
    // The size is a long with INTEGER affinity, so sizes beyond the int limit of about 2 GB fit
    // without overflow.
    @ColumnInfo(name = "fileSize", typeAffinity = ColumnInfo.INTEGER)
    private long mFileSize;
    @ColumnInfo(name = "originName")
    private String mOriginName;    // original file name
    @ColumnInfo(name = "localPath")
    private String mLocalPath;    // local file path

    @ColumnInfo(name = "filePath")
    private String mFilePath;
    @ColumnInfo(name = "fileKey")
    private String mFileKey;
    @ColumnInfo(name = "deleted", typeAffinity = ColumnInfo.INTEGER)
    private int mDeleted;    // file delete flag
    // uploaded is a plain int, like deleted, and nothing in the entity limits either one to 0 or
    // 1.
    @ColumnInfo(name = "uploaded", typeAffinity = ColumnInfo.INTEGER)
    private int mUploaded;

    public int getDeleted() {
        return mDeleted;
    }

    public String getFileId() {
        return mFileId;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public int getId() {
        return mId;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public String getOriginName() {
        return mOriginName;
    }

    public String getRecordId() {
        return mRecordId;
    }

    public int getUploaded() {
        return mUploaded;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setDeleted(int deleted) {
        mDeleted = deleted;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public void setFileKey(String fileKey) {
        mFileKey = fileKey;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public void setOriginName(String originName) {
        mOriginName = originName;
    }

    public void setRecordId(String recordId) {
        mRecordId = recordId;
    }

    public void setUploaded(int uploaded) {
        mUploaded = uploaded;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
