/*
 * Builds the request body for a polygon-shaped offline download from an OfflineMapData. It copies
 * the name, description, start level and map type, and turns the points into a GeoJSON Polygon.
 */
package com.telnodor.offroadearth.business.offline.core.network.request;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;

import java.util.ArrayList;

import crypto.CoordinateUtils;

public class DownloadPolyTileReq {
    private String taskName;
    private String description;//描述
    private String zoomLevel;
    private String mapType;
    private JsonObject geoJson;

    public DownloadPolyTileReq(OfflineMapData data) {
        this.taskName = data.getName();
        this.description = data.getDesc();
        this.zoomLevel = String.valueOf(data.getStartLevel());
        this.mapType = data.getMapType();
        this.geoJson = new JsonObject();

        ArrayList<Point> pointList = data.getPointList();
        if (pointList!=null && pointList.size()!=0) {
            JsonArray coordinateArray = CoordinateUtils.toCoordinateArray(pointList);
            // GeoJSON polygons hold an array of rings, so the single point array is wrapped once
            // more, giving [[p1, p2, ...]] rather than the flat [p1, p2, ...] used for a
            // LineString.
            JsonArray coordinates = new JsonArray();
            coordinates.add(coordinateArray);

            this.geoJson.addProperty("type","Polygon");
            this.geoJson.add("coordinates",coordinates);
        }
    }
}
