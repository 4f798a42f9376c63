/*
 * One track position with an optional media file. Lat and lon are fixed at construction, and the
 * file stays null unless setRecordMediaFileData is called; RecordData.getLocationBeanStr skips
 * points whose file is null.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class RecordPointData {
    private double mLat;
    private double mLon;
    private RecordMediaFileData mFileData;

    public RecordPointData(double mLat, double mLon) {
        this.mLat = mLat;
        this.mLon = mLon;
    }

    public RecordMediaFileData getFileData() {
        return mFileData;
    }

    public double getLat() {
        return mLat;
    }

    public double getLon() {
        return mLon;
    }

    public void setRecordMediaFileData(RecordMediaFileData fileData) {
        this.mFileData = fileData;
    }

}
