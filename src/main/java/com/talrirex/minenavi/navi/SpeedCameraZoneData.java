/*
 * Describes one average-speed camera zone: the start and end camera positions, the speed limit,
 * the distance left to the zone exit in meters and the average speed in km/h. The constructor is
 * private, so no other class can create instances through it, while the fields stay public and
 * mutable.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.NdsPoint;

public class SpeedCameraZoneData {
    /** 区间测速起点摄像点的位置。 */
    public NdsPoint startCameraLocation;

    /** 区间测速终点摄像点的位置。 */
    public NdsPoint endCameraLocation;

    /** 路段的限速值。 */
    public int speedLimit;

    /** 距离出口的距离(米)。 */
    public int distanceToExit;

    /**
     * 平均速度(km/h)。
     */
    public int averageSpeed;

    private SpeedCameraZoneData(NdsPoint startCameraLocation, NdsPoint endCameraLocation,
                                int speedLimit, int distanceToExit, int averageSpeed){
        // Both NdsPoint references are stored as passed in, so this object shares them with
        // whoever supplied them.
        this.startCameraLocation = startCameraLocation;
        this.endCameraLocation = endCameraLocation;
        this.speedLimit = speedLimit;
        this.distanceToExit = distanceToExit;
        this.averageSpeed = averageSpeed;
    }

    @Override
    public String toString() {
        return "SpeedCameraZoneData{" +
                "startCameraLocation=" + startCameraLocation +
                ", endCameraLocation=" + endCameraLocation +
                ", speedLimit=" + speedLimit +
                ", distanceToExit=" + distanceToExit +
                ", averageSpeed=" + averageSpeed +
                '}';
    }
}
