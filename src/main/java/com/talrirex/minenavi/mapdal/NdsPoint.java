/*
 * Holds an integer x/y pair that native code can build from, or turn into, Point and PointD
 * values, and that can be passed through an Android Parcel. Constructors and set overloads that
 * take ints or another NdsPoint copy the fields directly. Those that take a Point, a PointD or
 * doubles let native code fill the fields.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class NdsPoint implements Parcelable {
    /**
     * Creates an empty point and fills it in the same order that writeToParcel wrote it.
     */
    public static final Creator<NdsPoint> CREATOR = new Creator<NdsPoint>() {
        @Override
        public NdsPoint createFromParcel(Parcel in) {
            NdsPoint point = new NdsPoint();
            point.readFromParcel(in);
            return point;
        }

        @Override
        public NdsPoint[] newArray(int size) {
            return new NdsPoint[size];
        }
    };
    public int x;
    public int y;

    public NdsPoint(int tileX, int tileY) {
        x = tileX;
        y = tileY;
    }

    public NdsPoint(Point pt) {
        nativeFromPoint(this, pt.x, pt.y);
    }

    public NdsPoint(PointD pt) {
        nativeFromDouble(this, pt.x, pt.y);
    }

    public NdsPoint(double x, double y) {
        nativeFromDouble(this, x, y);
    }

    public NdsPoint(NdsPoint that) {
        this.x = that.x;
        this.y = that.y;
    }

    public NdsPoint() {
    }

    /**
     * Compares the raw field values without any conversion.
     */
    public final boolean equals(int tileX, int tileY) {
        return this.x == tileX && this.y == tileY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain NdsPoint.
        if (o == null || getClass() != o.getClass()) return false;

        NdsPoint ndsPoint = (NdsPoint) o;

        if (x != ndsPoint.x) return false;
        return y == ndsPoint.y;

    }

    @Override
    public int hashCode() {
        // For example, x=2 and y=3 give 31*2+3 = 65. This stays consistent with equals because
        // both use only x and y.
        int result = x;
        result = 31 * result + y;
        return result;
    }

    public void set(double x, double y) {
        nativeFromDouble(this, x, y);
    }

    public void set(int tileX, int tileY) {
        this.x = tileX;
        this.y = tileY;
    }

    public void set(NdsPoint that) {
        this.x = that.x;
        this.y = that.y;
    }

    public Point toPoint() {
        return nativeToPoint(x, y);
    }

    public PointD toPointD() {
        return nativeToDouble(x, y);
    }

    @Override
    public String toString() {
        return "NdsPoint(" + x + ", " + y + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes x then y, so readFromParcel must read in the same order or the coordinates swap.
        out.writeInt(x);
        out.writeInt(y);
    }

    public void readFromParcel(Parcel in) {
        x = in.readInt();
        y = in.readInt();
    }

    private static native void nativeFromPoint(NdsPoint self, int globalX, int globalY);

    private static native void nativeFromDouble(NdsPoint self, double lon, double lat);

    private static native Point nativeToPoint(int tileX, int tileY);

    private static native PointD nativeToDouble(int tileX, int tileY);
}
