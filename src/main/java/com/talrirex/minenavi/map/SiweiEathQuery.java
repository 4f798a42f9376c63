/*
 * Carries the parameters of a polygon query, which SiweiEathQueryAsyncTask turns into a JSON
 * request body; that task reads the protected fields directly from the same package instead of
 * through the getters.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SiweiEathQuery {

    /**
     * 101 sends the start and end times as an image filter, 102 sends a service filter without
     * times, and other values send no request at all.
     */
    protected int imageType = 101;
    protected int start = 0;
    protected String startTime = "2019-06-09 11:52:02";
    protected String endTime = "2019-09-09 11:52:02";
    protected String projection = "EPSG:4326";
    /**
     * Vertices in order, each written as x = longitude, y = latitude; setPolygon stores the given
     * list itself.
     */
    protected List<LatLng> polygon = new ArrayList<LatLng>();

    public String getEndTime() {
        return endTime;
    }

    public int getImageType() {
        return imageType;
    }

    public List<LatLng> getPolygon() {
        return polygon;
    }

    public String getProjection() {
        return projection;
    }

    public int getStart() {
        return start;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setPolygon(List<LatLng> polygon) {
        this.polygon = polygon;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
