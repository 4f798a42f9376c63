/*
 * Holds a mutable pair of double coordinates, with in-place edits, Euclidean length and Parcel
 * support. Constructors copy from another PointD, a PointF or an integer Point. equals(Object)
 * compares with Double.compare, so NaN matches NaN and 0.0 differs from -0.0. equals(double,
 * double) uses ==, which gives the opposite answer in both cases. CREATOR makes an empty point and
 * fills it with readFromParcel, which reads in the same order that writeToParcel writes.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 双精度坐标点
 */
public class PointD implements Parcelable {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public PointD(PointD src) {
        this.x = src.x;
        this.y = src.y;
    }

    public PointD(PointF point) {
        this.x = (double) point.x;
        this.y = (double) point.y;
    }

    public PointD(Point point) {
        this.x = (double) point.x;
        this.y = (double) point.y;
    }

    /**
     * Square root of the sum of squares, for example length(3, 4) = sqrt(9 + 16) = 5.
     */
    public static double length(double x, double y) {
        return Math.sqrt(x * x + y * y);
    }

    public final void set(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final void set(PointD src) {
        this.x = src.x;
        this.y = src.y;
    }

    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
    }

    public final void offset(double dx, double dy) {
        this.x += dx;
        this.y += dy;
    }

    public final double length() {
        return length(this.x, this.y);
    }

    /**
     * With ==, 0.0 equals -0.0 but NaN never equals anything.
     */
    public final boolean equals(double x, double y) {
        return this.x == x && this.y == y;
    }

    public String toString() {
        return "PointD(" + this.x + ", " + this.y + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(this.x);
        out.writeDouble(this.y);
    }

    public void readFromParcel(Parcel in) {
        this.x = in.readDouble();
        this.y = in.readDouble();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PointD pointD = (PointD) o;

        // Double.compare sorts -0.0 below 0.0 and treats NaN as equal to itself.
        if (Double.compare(pointD.x, x) != 0) {
            return false;
        }
        return Double.compare(pointD.y, y) == 0;
    }

    @Override
    public int hashCode() {
        long temp;
        // Both 0.0 and -0.0 hash as 0, for example (0, 0) gives 0. This fits equals, because
        // unequal points may share a hash.
        temp = (x != 0.0 ? Double.doubleToLongBits(x) : 0L) * 31L;
        // The cast keeps only the low 32 bits of the long sum.
        return (int) (temp + (y != 0.0 ? Double.doubleToLongBits(y) : 0L));
    }

    public static final Creator<PointD> CREATOR = new Creator<PointD>() {
        public PointD createFromParcel(Parcel in) {
            // Fields are read in place after construction, x first and then y.
            PointD point = new PointD();

            point.readFromParcel(in);
            return point;
        }

        public PointD[] newArray(int size) {
            return new PointD[size];
        }
    };
};
