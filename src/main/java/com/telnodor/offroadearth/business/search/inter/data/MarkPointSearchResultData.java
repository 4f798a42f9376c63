/*
 * Mark point entry in search results, type 4. It is built either from a title and location name
 * alone or by copying a MarkPointData, including its attached files. Those files are kept both as
 * MarkFileInfoData objects and as a parallel list of file paths.
 */
package com.telnodor.offroadearth.business.search.inter.data;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import java.util.ArrayList;

public class MarkPointSearchResultData extends BaseSearchResultData {
    private String mMarkId;
    private String mLocationName;   // 地点名称
    private String mCreateTime;
    private double mDistance;
    private double mLat;
    private double mLon;
    private int mCategory;  // 分类
    private ArrayList<MarkFileInfoData> mFileInfoList;
    private ArrayList<String> mFileUrlList;

    /**
     * This form stores locationName only as the base description; mLocationName, the id, the
     * coordinates and the file lists stay unset.
     */
    public MarkPointSearchResultData(String title, String locationName) {
        super(4, title, locationName);
    }

    /**
     * The marker name becomes the title and the mark's description becomes the base description,
     * not the location name.
     */
    public MarkPointSearchResultData(MarkPointData markpointData) {
        super(4, markpointData.getMarkerName(), markpointData.getDescription());
        mLat = markpointData.getLat();
        mLon = markpointData.getLon();
        mLocationName = markpointData.getLocationName();
        mMarkId = markpointData.getMarkId();
        mCategory = markpointData.getCategory();
        mCreateTime = markpointData.getCreateTime();

        // A null or empty source list leaves both lists null rather than empty.
        ArrayList<MarkFileInfoData> fileList = markpointData.getFileList();
        if (fileList != null && fileList.size() > 0) {
            mFileInfoList = new ArrayList<>();
            mFileUrlList = new ArrayList<>();

            for (MarkFileInfoData oriMarkFileInfoData : fileList) {
                String originName = oriMarkFileInfoData.getOriginName();
                String name = oriMarkFileInfoData.getName();
                String filePath = oriMarkFileInfoData.getFilePath();
                int fileSize = oriMarkFileInfoData.getFileSize();
                String fileKey = oriMarkFileInfoData.getFileKey();
                // Each file is rebuilt as a new MarkFileInfoData from the source's fields, so
                // these entries are separate objects from those in the MarkPointData's list.
                MarkFileInfoData markFileInfoData = new MarkFileInfoData(originName, name, filePath, fileSize, fileKey);
                markFileInfoData.setFileId(oriMarkFileInfoData.getFileId());
                markFileInfoData.setMediaType(oriMarkFileInfoData.getMediaType());
                // Uses mMarkId, which is assigned earlier in this constructor, so each copy points
                // at this result's mark.
                markFileInfoData.setMarkerId(mMarkId);

                mFileInfoList.add(markFileInfoData);
                // The path list matches mFileInfoList index by index.
                mFileUrlList.add(filePath);
            }
        }
    }

    public int getCategory() {
        return mCategory;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public double getDistance() {
        return mDistance;
    }

    public ArrayList<String> getFileUrlList() {
        return mFileUrlList;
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

    public void setCategory(int category) {
        mCategory = category;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    /**
     * Replaces only the path list; mFileInfoList is left as it was.
     */
    public void setFileUrlList(ArrayList<String> fileUrlList) {
        mFileUrlList = fileUrlList;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public void setMarkId(String markId) {
        mMarkId = markId;
    }
}
