/*
 * Collects the data of one recording in memory: track positions added one at a time, start, end,
 * cost and record times set by the caller, and photo markers that become RecordPointData once
 * their file is uploaded through RecordLocalManager. addUploadFile checks a photo and either
 * uploads it at once or, when offline, queues it. uploadAllFile later drains that queue one photo
 * at a time, and each success starts the next upload. Both paths append to the same point list,
 * which getRecordPointList hands out directly, so callers see later additions.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.record.core.data.UserPhotoData;
import com.telnodor.offroadearth.business.record.core.network.listener.IUploadAllFileListener;
import com.telnodor.offroadearth.business.record.inter.data.RecordMediaFileData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.record.inter.listener.IUploadFileListener;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.mapbox.geojson.Point;

import java.io.File;
import java.util.ArrayList;

public class RecordDataModel {
    private static final boolean DEBUG = AppConfig.isDebug;
    private static final String TAG = "RecordDataModel";
    /**
     * Counts the photos accepted by addUploadFile with a non-null listener, whether queued or
     * uploaded, and is reported to the listener as their index. Calls with a null listener do not
     * advance it. For example, two offline photos followed by one online upload report 1, 2 and 3.
     */
    private int mIndex = 0;
    private long mStartTime;
    private long mEndTime;
    private long mCostTime;
    private long mRecordTime;
    /**
     * Track positions in the order they were added. getEndPoint reads the last one, and hasData
     * only checks that the list is non-empty.
     */
    private ArrayList<Point> mRecordPosList = new ArrayList<>();
    private ArrayList<RecordPointData> mRecordPointList = new ArrayList<>();
    /**
     * Photos waiting for upload. An entry is added only after it passes every check in
     * addUploadFile, so its first photo's path and its point are already set when uploadAllFile
     * reads them.
     */
    private ArrayList<UserPhotoData> mPhotoMarkerLocalList = new ArrayList<>();

    public void addPoint(Point point) {
        mRecordPosList.add(point);
    }

    /**
     * Only the first photo in photoData is used. Each early failure reports onResult(false, -1)
     * and stores nothing, while an offline photo counts as a success because it is queued.
     */
    public void addUploadFile(UserPhotoData photoData, OnUploadListener onUploadListener) {
        ArrayList<Photo> photoList = photoData.getPhotoList();
        if (photoList == null || photoList.size() == 0) {
            if (DEBUG) Log.d(TAG, "add upload file failed: photo list 0");
            if (onUploadListener != null) {
                onUploadListener.onResult(false, -1);
            }
            return;
        }

        Photo photo = photoList.get(0);
        String localFilePath = photo.path;
        if (TextUtils.isEmpty(localFilePath)) {
            if (DEBUG) Log.d(TAG, "add upload file failed: localFilePath is null: ");
            if (onUploadListener != null) {
                onUploadListener.onResult(false, -1);
            }
            return;
        }

        File file = new File(localFilePath);
        if (!file.exists() || !file.isFile()) {
            if (DEBUG) Log.d(TAG, "add upload file failed: localFilePath exists: " + localFilePath);
            if (onUploadListener != null) {
                onUploadListener.onResult(false, -1);
            }
            return;
        }

        Point pos = photoData.getPoint();
        if (pos == null) {
            if (DEBUG) Log.d(TAG, "record point is null");
            if (onUploadListener != null) {
                onUploadListener.onResult(false, -1);
            }
            return;
        }
        // Without a network connection, keep the photo locally for a later upload
        if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
            mPhotoMarkerLocalList.add(photoData);
            if (onUploadListener != null) {
                mIndex++;
                onUploadListener.onResult(true, mIndex);
            }
            return;
        }
        // On success the new point is recorded, and then uploadAllFile(null) drains any photos
        // queued while offline, with no listener to report the outcome. A failure on this path is
        // not queued for a retry.
        RecordLocalManager.getInstance().uploadFile(localFilePath, new IUploadFileListener() {
            @Override
            public void onSuccess(RecordMediaFileData data) {
                RecordPointData recordPointData = new RecordPointData(pos.latitude(), pos.longitude());
                recordPointData.setRecordMediaFileData(data);
                mRecordPointList.add(recordPointData);
                if (onUploadListener != null) {
                    mIndex++;
                    onUploadListener.onResult(true, mIndex);
                }
                uploadAllFile(null);
            }

            @Override
            public void onFailed(String msg) {
                if (onUploadListener != null) {
                    onUploadListener.onResult(false, -1);
                }
            }
        });
    }

    public long getCostTime() {
        return mCostTime;
    }

    public Point getEndPoint() {
        // Returns null when no position has been added.
        int size = mRecordPosList.size();
        Point point = null;
        if (size > 0) {
            point = mRecordPosList.get(size - 1);
        }
        return point;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Returns the list itself, not a copy, so points appended by later uploads also appear in a
     * list a caller already holds.
     */
    public ArrayList<RecordPointData> getRecordPointList() {
        return mRecordPointList;
    }

    public ArrayList<Point> getRecordPosList() {
        return mRecordPosList;
    }

    public long getRecordTime() {
        return mRecordTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public boolean hasData() {
        return mRecordPosList.size() > 0 ? true : false;
    }

    public void setCostTime(long costTime) {
        mCostTime = costTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setRecordTime(long recordTime) {
        mRecordTime = recordTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    /**
     * onFinished fires once the queue is empty, and onCancel when offline or when an upload fails.
     */
    public void uploadAllFile(IUploadAllFileListener listener) {
        if (mPhotoMarkerLocalList == null || mPhotoMarkerLocalList.size() == 0) {
            if (listener != null) listener.onFinished(mRecordPointList);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(AppConfig.context)) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        // The photo leaves the queue before its upload and a failed upload puts it back at the
        // front, so a later call retries it; one whose file is gone is not put back.
        UserPhotoData photoData = mPhotoMarkerLocalList.remove(0);
        Point pos = photoData.getPoint();
        RecordLocalManager.getInstance().uploadFile(photoData.getPhotoList().get(0).path, new IUploadFileListener() {
            @Override
            public void onSuccess(RecordMediaFileData data) {
                RecordPointData recordPointData = new RecordPointData(pos.latitude(), pos.longitude());
                recordPointData.setRecordMediaFileData(data);
                mRecordPointList.add(recordPointData);
                // Recursing from the success callback uploads the queue strictly one file at a
                // time. The listener hears onFinished only when the empty-queue check at the top
                // passes.
                uploadAllFile(listener);
            }

            @Override
            public void onFailed(String msg) {
                if (new File(photoData.getPhotoList().get(0).path).isFile()) mPhotoMarkerLocalList.add(0, photoData);
                if (listener != null) listener.onCancel();
            }
        });
    }

    public interface OnUploadListener {
        void onResult(boolean success, int index);
    }
}
