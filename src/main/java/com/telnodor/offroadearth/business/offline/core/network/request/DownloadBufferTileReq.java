/*
 * Builds the request body for a buffer-style offline download from an OfflineMapData. It copies
 * the name, description, start level as text, map type and radius, and adds a GeoJSON LineString
 * geometry made from the route points.
 */
package com.telnodor.offroadearth.business.offline.core.network.request;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;

import java.util.ArrayList;

import crypto.CoordinateUtils;

public class DownloadBufferTileReq {
    private String taskName;
    private String description;//描述
    private String zoomLevel;
    private String mapType;
    private JsonObject geoJson;
    private int rad;

    public DownloadBufferTileReq(OfflineMapData data) {
        this.taskName = data.getName();
        this.description = data.getDesc();
        this.zoomLevel = String.valueOf(data.getStartLevel());
        this.mapType = data.getMapType();
        this.rad = data.getRadius();
        this.geoJson = new JsonObject();

        // With a null or empty point list, geoJson stays an empty object with no type or
        // coordinates.
        ArrayList<Point> pointList = data.getPointList();
        if (pointList!=null && pointList.size()!=0) {
            JsonArray coordinates = CoordinateUtils.toCoordinateArray(pointList);
            this.geoJson.addProperty("type","LineString");//缓冲区离线包类型传递LineString
            this.geoJson.add("coordinates",coordinates);
        }
    }
}
