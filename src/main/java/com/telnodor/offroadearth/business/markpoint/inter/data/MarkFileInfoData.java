/*
 * Holds what is known about one file attached to a mark point: the local File, names, path, size,
 * key, ids and media type. Each constructor fills a different subset and leaves the rest null or
 * 0. The remaining fields are set through setters.
 */
package com.telnodor.offroadearth.business.markpoint.inter.data;

import java.io.File;

public class MarkFileInfoData {

    private String mFileId;         //文件唯一标识FileId
    private String mMarkerId;
    private String mOriginName;
    private String mName;
    private String mFilePath;
    /**
     * Stays 0 unless given through the five-argument constructor; no setter changes it.
     */
    private int mFileSize;
    private String mFileKey;
    private int mMediaType;
    /**
     * Only the first constructor or setFile fills this, and MarkPointData.addFileData drops
     * entries whose File is null or not on disk.
     */
    private File mFile;

    /**
     * Stores originPath in mOriginName together with the File; name, path, size and key stay null
     * or 0.
     */
    public MarkFileInfoData(String originPath, File file) {
        this.mOriginName = originPath;
        this.mFile = file;
    }

    /**
     * Leaves mFile null, so MarkPointData.addFileData ignores such an entry while setFileDataList
     * accepts it.
     */
    public MarkFileInfoData(String originName, String fileName, String filePath, int fileSize, String fileKey) {
        this.mOriginName = originName;
        this.mName = fileName;
        this.mFilePath = filePath;
        this.mFileSize = fileSize;
        this.mFileKey = fileKey;
    }

    public MarkFileInfoData( String originPath, String filePath) {
        this.mOriginName = originPath;
        this.mFilePath = filePath;
    }



    public File getFile() {
        return mFile;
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

    public int getFileSize() {
        return mFileSize;
    }

    public String getMarkerId() {
        return mMarkerId;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public String getName() {
        return mName;
    }

    public String getOriginName() {
        return mOriginName;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    public void setFileId(String fileId) {
        this.mFileId = fileId;
    }

    public void setFileKey(String fileKey) {
        this.mFileKey = fileKey;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setMarkerId(String markerId) {
        this.mMarkerId = markerId;
    }

    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOriginName(String originName) {
        this.mOriginName = originName;
    }

    @Override
    public String toString() {
        // Leaves out mFileId and mMarkerId, so two entries that differ only in those ids print the
        // same.
        return "MarkFileInfoData{" +
                "mOriginName='" + mOriginName + '\'' +
                ", mName='" + mName + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                ", mFileSize=" + mFileSize +
                ", mFileKey='" + mFileKey + '\'' +
                ", mMediaType=" + mMediaType +
                ", mFile=" + mFile +
                '}';
    }

}
