/*
 * Pairs a Point with an int speed. TripRecord.set gathers these Points into its points array.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

class TripTrackPoint {
    public Point point;
    public int speed;

    /**
     * Stores the Point reference as given, without copying it.
     */
    public TripTrackPoint(Point point, int speed) {
        this.point = point;
        this.speed = speed;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TripTrack{point=");
        sb.append(this.point);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append('}');
        return sb.toString();
    }
}
