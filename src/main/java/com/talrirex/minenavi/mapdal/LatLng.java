/*
 * An immutable pair of degrees, compared by value and passed through Parcel. The parcel format is
 * two doubles, latitude first.
 */
package com.talrirex.minenavi.mapdal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度坐标点 (度)
 */
public class LatLng implements Parcelable {
    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so latitude is read first, in the same order
            // that writeToParcel writes them. Changing either side alone would swap the
            // coordinates.
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng that = (LatLng) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // hashCode, which is built from doubleToLongBits.
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        // XORing the high 32 bits into the low 32 bits folds the combined 64-bit value into an
        // int.
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
