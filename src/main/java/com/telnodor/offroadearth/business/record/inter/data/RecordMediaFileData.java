/*
 * Describes one media file attached to a record point. The file id and media type are fixed by the
 * constructor. The key, path, size, names, owning record id, local path and status flags are set
 * later. RecordData.getLocationBeanStr reads the key, path, size and origin name when it
 * serializes points, and writes a fixed media type instead of this one.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class RecordMediaFileData {
    private String mFileId;
    private String mFileKey;
    private String mFilePath;
    private long mFileSize;
    private int mMediaType;
    private String mOriginName;
    private String mRecordId;
    /**
     * Kept separate from mFilePath; serialization writes only mFilePath.
     */
    private String mLocalPath;
    /**
     * mDeleted and mUploaded start as false and mStatus as 0. Nothing here ties them together, so
     * any combination can be stored.
     */
    private boolean mDeleted;
    private boolean mUploaded;
    private int mStatus;

    /**
     * fileId and mediaType have no setters, so they cannot change after construction.
     */
    public RecordMediaFileData(String fileId, int mediaType) {
        this.mFileId = fileId;
        this.mMediaType = mediaType;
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

    public int getStatus() {
        return mStatus;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isUploaded() {
        return mUploaded;
    }

    public void setDeleted(boolean deleted) {
        this.mDeleted = deleted;
    }

    public void setFileKey(String fileKey) {
        this.mFileKey = fileKey;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public void setOriginName(String originName) {
        this.mOriginName = originName;
    }

    public void setRecordId(String recordId) {
        this.mRecordId = recordId;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setUploaded(boolean uploaded) {
        this.mUploaded = uploaded;
    }
}
