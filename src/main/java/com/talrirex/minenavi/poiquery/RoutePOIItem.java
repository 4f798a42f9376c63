/*
 * Holds one point of interest found along a route: location, id, title, distance and duration,
 * written directly by RouteAsyncTask within this package and read elsewhere through getters only.
 */
package com.talrirex.minenavi.poiquery;

public class RoutePOIItem {
    protected LatLonPoint point; // poi坐标位置
    protected String id;
    protected float distance;
    /**
     * Filled with the whole route's estimated time, not a per-POI figure.
     */
    protected float duration;
    protected String title = null;

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public String getID() {
        return id;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }
}
