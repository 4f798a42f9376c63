/*
 * Holds one mutable position sample, and toString concatenates every field for logging. pos starts
 * as a Point at (0,0) rather than null. It stays that way until the sample is filled in or pos is
 * reassigned.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

/**
 * 高精定位数据 (HadDataUpdater.setPositionDataUpdated)
 */
public class HdPositionData {
    public long timestamp;
    /** 位置 (1e-5度整数坐标) */
    public Point pos = new Point();
    public double altitude;
    public double speed;
    public double roll;
    public double pitch;
    public double heading;
    public double xAcceleration;
    public double yAcceleration;
    public double zAcceleration;

    @Override
    public String toString() {
        return "HdPositionData{timestamp=" + timestamp + ", pos=" + pos + ", altitude=" + altitude + ", speed=" + speed
                + ", roll=" + roll + ", pitch=" + pitch + ", heading=" + heading + ", xAcceleration=" + xAcceleration
                + ", yAcceleration=" + yAcceleration + ", zAcceleration=" + zAcceleration + "}";
    }
}
