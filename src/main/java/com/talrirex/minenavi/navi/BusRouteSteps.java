/*
 * Describes one step of a bus route as a read-only bean. It holds lengths and times, start and end
 * stations with their coordinates, intermediate stops, and text and type codes. The fields are
 * protected and nothing in this class assigns them. Being Serializable, a step can be written out
 * together with its stations and points, and Java serialization requires those objects to be
 * serializable as well.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class BusRouteSteps implements Serializable {
    protected int distance;
    protected int duration;
    protected BusStation endInfo;
    protected LatLonPoint endLocation;
    protected String instructions;
    protected String name;
    protected String path;
    protected BusStation startInfo;
    protected LatLonPoint startLocation;
    protected List<BusStation> stopInfo;
    protected int type;
    protected int vehicleType;

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public BusStation getEndInfo() {
        return this.endInfo;
    }

    public LatLonPoint getEndLocation() {
        return this.endLocation;
    }

    public String getInstructions() {
        return this.instructions;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public BusStation getStartInfo() {
        return this.startInfo;
    }

    public LatLonPoint getStartLocation() {
        return this.startLocation;
    }

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this step.
     */
    public List<BusStation> getStopInfo() {
        return this.stopInfo;
    }

    public int getType() {
        return this.type;
    }

    public int getVehicleType() {
        return this.vehicleType;
    }
}
