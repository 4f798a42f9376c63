/*
 * Mutable latitude and longitude pair in degrees with value equality. The setters change the
 * fields that equals and hashCode read, so a point changed while it is a key in a hash map or set
 * can no longer be found there.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 检索接口使用的经纬度坐标点 (度)
 */
public class LatLonPoint {
    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLonPoint)) return false;
        LatLonPoint that = (LatLonPoint) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with the bit-based hashCode.
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the raw bits of both coordinates, then folds the 64-bit result into 32 bits the
        // same way Long.hashCode does.
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        // Latitude comes first, e.g. 39.9 and 116.4 give "39.9,116.4".
        return latitude + "," + longitude;
    }
}
