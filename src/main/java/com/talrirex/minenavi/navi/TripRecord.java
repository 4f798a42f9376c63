/*
 * Trip summary that may be backed by a native object referenced by mHandle. The JSON constructor
 * has native code create that object and stores the returned handle; the field constructor leaves
 * mHandle at 0. setStartName, setEndName and toJson work only with a non-zero handle; otherwise
 * they log an error and change nothing or return null. set fills every public field at once and
 * derives points from trackPoint. release, also called from finalize, frees the native object at
 * most once.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.Arrays;

class TripRecord {
    private static final String TAG = "[TripRecord]";
    public float averageSpeed;
    /**
     * Zero means there is no native object. release resets the field to 0 so the same handle never
     * reaches nativeRelease twice.
     */
    private long mHandle = 0;
    public int maxOverspeedRatio;
    public String endName;

    public Point endPosition;
    public long endTime;
    public int overspeedCount;
    public Point[] points;
    public long startTime;
    public int tripLength;
    public float topSpeed;
    public String startName;
    public Point startPosition;
    public TripTrackPoint[] trackPoint;

    private static native long nativeCreate(TripRecord tripRecord, String json);

    private static native void nativeRelease(long handle);

    private static native void nativeSetEndName(long handle, String endName);

    private static native void nativeSetStartName(long handle, String startName);

    private static native String nativeToJson(long handle, boolean formatted);

    /**
     * Wraps an existing handle without filling any public field. Being private, it can only be
     * called from within this class.
     */
    private TripRecord(long handle) {
        this.mHandle = handle;
    }

    /**
     * Passes the instance itself to nativeCreate along with the JSON text and keeps the returned
     * handle. No Java code here fills the public fields.
     */
    public TripRecord(String json) {
        this.mHandle = nativeCreate(this, json);
    }

    /**
     * Sets only the six given fields and creates no native object. mHandle therefore stays 0, so
     * toJson on such a record returns null.
     */
    public TripRecord(String startName, String endName, Point startPosition, Point endPosition, long startTime, long endTime) {
        this.startName = startName;
        this.endName = endName;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void finalize() throws Throwable {
        release();
        super.finalize();
    }

    /**
     * The handle is copied and the field zeroed before nativeRelease. This makes a second release,
     * or finalize after an explicit release, do nothing.
     */
    public void release() {
        long temp = this.mHandle;
        if (temp != 0) {
            this.mHandle = 0;
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[release] handle is " + temp);
            }
            nativeRelease(temp);
        }
    }

    /**
     * trackPoint and every element of it must be non-null, because points is built from them.
     * points[i] is the same Point object as trackPoint[i].point, not a copy. Example: three track
     * points give a points array of length 3 sharing those three Points.
     */
    public void set(long startTime, long endTime, String startName, String endName, Point startPosition, Point endPosition, int overspeedCount, int maxOverspeedRatio, TripTrackPoint[] trackPoint, int tripLength, float topSpeed, float averageSpeed) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.startName = startName;
        this.endName = endName;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.overspeedCount = overspeedCount;
        this.maxOverspeedRatio = maxOverspeedRatio;
        this.trackPoint = trackPoint;
        this.tripLength = tripLength;
        this.topSpeed = topSpeed;
        this.averageSpeed = averageSpeed;
        this.points = new Point[trackPoint.length];
        for (int i = 0; i < trackPoint.length; i++) {
            this.points[i] = trackPoint[i].point;
        }
    }

    /**
     * The native object is updated first and the Java field only afterwards. Without a handle
     * neither one changes, so endName keeps its old value.
     */
    public void setEndName(String endName) {
        long handle = this.mHandle;
        if (handle != 0) {
            nativeSetEndName(handle, endName);
            this.endName = endName;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setEndName] handle is null");
        }
    }

    /**
     * Follows the same order and handle rule as setEndName, applied to the start name.
     */
    public void setStartName(String startName) {
        long handle = this.mHandle;
        if (handle != 0) {
            nativeSetStartName(handle, startName);
            this.startName = startName;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setStartName] handle is null");
        }
    }

    /**
     * formatted is passed to native code unchanged. Without a handle the result is null instead of
     * JSON text.
     */
    public String toJson(boolean formatted) {
        long handle = this.mHandle;
        if (handle != 0) {
            return nativeToJson(handle, formatted);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[toJson] handle is null");
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TripRecord{mHandle=");
        sb.append(this.mHandle);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", startName='");
        sb.append(this.startName);
        sb.append('\'');
        sb.append(", endName='");
        sb.append(this.endName);
        sb.append('\'');
        sb.append(", startPosition=");
        sb.append(this.startPosition);
        sb.append(", endPosition=");
        sb.append(this.endPosition);
        sb.append(", overspeedCount=");
        sb.append(this.overspeedCount);
        sb.append(", maxOverspeedRatio=");
        sb.append(this.maxOverspeedRatio);
        sb.append(", trackPoint=");
        sb.append(Arrays.toString(this.trackPoint));
        sb.append(", tripLength=");
        sb.append(this.tripLength);
        sb.append(", topSpeed=");
        sb.append(this.topSpeed);
        sb.append(", averageSpeed=");
        sb.append(this.averageSpeed);
        sb.append(", points=");
        sb.append(Arrays.toString(this.points));
        sb.append('}');
        return sb.toString();
    }
}
