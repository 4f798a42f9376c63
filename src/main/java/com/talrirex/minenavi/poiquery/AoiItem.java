/*
 * Holds one area of interest: id, name, distance, centre point, adcode and its boundary points,
 * read through getters. The protected fields are visible in the package, which is how the
 * around-search parser sets points directly.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;
import java.util.List;

public class AoiItem {

    protected String id;

    protected String name;

    protected double distance;

    protected LatLonPoint location;

    protected String adcode;

    protected List<LatLonPoint> points = new ArrayList<LatLonPoint>();

    public AoiItem() {
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through getPoints.
     */
    public AoiItem(List<LatLonPoint> points) {
        this.points = points;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getAoiCenterPoint() {
        return location;
    }

    public double getAoiDistance() {
        return distance;
    }

    public String getAoiId() {
        return id;
    }

    public String getAoiName() {
        return name;
    }

    public List<LatLonPoint> getPoints() {
        return points;
    }
}
