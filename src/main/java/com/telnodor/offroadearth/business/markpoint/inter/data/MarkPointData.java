/*
 * Carries one mark point: id, category index, text, creation time, place name, coordinates, upload
 * and delete flags, and a list of attached MarkFileInfoData. It is Parcelable: writeToParcel and
 * the Parcel constructor move the ten scalar fields in one fixed order. The file list is not
 * written, so a copy rebuilt from a Parcel starts with an empty list. Files join either through
 * addFileData, which checks the file on disk, or through setFileDataList, which appends in bulk.
 */
package com.telnodor.offroadearth.business.markpoint.inter.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MarkPointData implements Parcelable {

    /**
     * Android's Parcel reading uses this to rebuild instances through the Parcel constructor and
     * to create typed arrays.
     */
    public static final Creator<MarkPointData> CREATOR = new Creator<MarkPointData>() {
        @Override
        public MarkPointData createFromParcel(Parcel in) {
            return new MarkPointData(in);
        }

        @Override
        public MarkPointData[] newArray(int size) {
            return new MarkPointData[size];
        }
    };

    private String mMarkId;         //标记点id
    private int mCategory;          //标记点类型的下标
    private String mDescription;    //描述
    private String mCreateTime;     //创建时间
    private String mMarkerName;     //标记名称
    private String mLocationName;   //地址名称
    private double mLat;            //纬度
    private double mLon;            //经度
    private boolean mUploaded;      //是否上传
    private boolean mDeleted;       //是否删除

    /**
     * Starts empty under every constructor, because field initializers run before each constructor
     * body.
     */
    private ArrayList<MarkFileInfoData> mFileList = new ArrayList<>();

    public MarkPointData() {

    }


    /**
     * Reads must mirror writeToParcel exactly; adding, removing or reordering a field on one side
     * only shifts every later value.
     */
    public MarkPointData(Parcel in) {
        this.mMarkId = in.readString();
        this.mCategory = in.readInt();
        this.mDescription = in.readString();
        this.mCreateTime = in.readString();
        this.mMarkerName = in.readString();
        this.mLocationName = in.readString();
        this.mLat = in.readDouble();
        this.mLon = in.readDouble();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        this.mUploaded = in.readByte() != 0;
        this.mDeleted = in.readByte() != 0;
    }



    /**
     * Id, creation time and location name stay null and both flags false until set.
     */
    public MarkPointData(int mCategory, String mMarkerName, String mDescription, double mLat, double mLon) {
        this.mCategory = mCategory;
        this.mMarkerName = mMarkerName;
        this.mDescription = mDescription;
        this.mLat = mLat;
        this.mLon = mLon;
    }

    /**
     * Silently drops null entries and entries whose File is missing or not on disk, so a
     * MarkFileInfoData built only from a path is never added here.
     */
    public void addFileData(MarkFileInfoData data ) {
        if (data == null || data.getFile() == null || !data.getFile().exists()) {
            return;
        }

        if (this.mFileList == null) {
            this.mFileList = new ArrayList<>();
        }
        this.mFileList.add(data);
    }

    public int getCategory() {
        return mCategory;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this object.
     */
    public ArrayList<MarkFileInfoData> getFileList() {
        return mFileList;
    }

    public double getLat() {
        return mLat;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public double getLon() {
        return mLon;
    }

    public String getMarkId() {
        return mMarkId;
    }

    public String getMarkerName() {
        return mMarkerName;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public boolean isUploaded() {
        return mUploaded;
    }

    public void setCategory(int category) {
        this.mCategory = category;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public void setDeleted(boolean deleted) {
        this.mDeleted = deleted;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Appends rather than replaces, ignores null or empty input, keeps duplicates and, unlike
     * addFileData, does not check files.
     */
    public void setFileDataList(ArrayList<MarkFileInfoData> fileDataList) {
        if (fileDataList == null || fileDataList.size() == 0) {
            return;
        }


        if (this.mFileList == null) {
            this.mFileList = new ArrayList<>();
        }
        this.mFileList.addAll(fileDataList);
    }

    public void setLat(double lat) {
        this.mLat = lat;
    }

    public void setLocationName(String locationName) {
        this.mLocationName = locationName;
    }

    public void setLon(double lon) {
        this.mLon = lon;
    }

    public void setMarkId(String markId) {
        this.mMarkId = markId;
    }

    public void setMarkerName(String markName) {
        this.mMarkerName = markName;
    }

    public void setUploaded(boolean uploaded) {
        this.mUploaded = uploaded;
    }

    @Override
    public String toString() {
        return "MarkPointData{" +
                "mMarkId='" + mMarkId + '\'' +
                ", mCategory=" + mCategory +
                ", mDescription='" + mDescription + '\'' +
                ", mCreateTime=" + mCreateTime +
                ", mMarkerName='" + mMarkerName + '\'' +
                ", mLocationName='" + mLocationName + '\'' +
                ", mLat=" + mLat +
                ", mLon=" + mLon +
                ", mUploaded=" + mUploaded +
                ", mDeleted=" + mDeleted +
                ", mFileList=" + mFileList +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMarkId);
        dest.writeInt(mCategory);
        dest.writeString(mDescription);
        dest.writeString(mCreateTime);
        dest.writeString(mMarkerName);
        dest.writeString(mLocationName);
        dest.writeDouble(mLat);
        dest.writeDouble(mLon);
        dest.writeByte((byte) (mUploaded ? 1 : 0));
        dest.writeByte((byte) (mDeleted ? 1 : 0));
    }
}
