/*
 * Holds one position fix as public mutable fields, each with a plain getter. Each has* flag is a
 * field of its own and is not tied to its value, so a getter returns a number even when its flag
 * is false. Callers check the flag before trusting the value.
 */
package com.talrirex.minenavi.location;

import android.os.Bundle;

/**
 * SDK的定位结果; 坐标系由 MineLocationOptions 的 coordType 决定。
 */
public class MineLocation {
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public float bearing;
    public float accuracy;
    /**
     * GpsDebugger overwrites this with System.currentTimeMillis() when it replays a fix, so
     * replayed fixes carry the replay time rather than the recorded time.
     */
    public long time;
    public String provider;
    public Bundle extras;
    public boolean hasAccuracy;
    public boolean hasSpeed;
    public boolean hasBearing;
    public boolean hasAltitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean hasAccuracy() {
        return hasAccuracy;
    }

    public boolean hasSpeed() {
        return hasSpeed;
    }

    public boolean hasBearing() {
        return hasBearing;
    }

    public boolean hasAltitude() {
        return hasAltitude;
    }
}
