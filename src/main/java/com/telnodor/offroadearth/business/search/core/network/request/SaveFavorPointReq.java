/*
 * Builds the request body for saving a favorite point. The name and description are plain fields,
 * and the constructor wraps the position once in a GeoJSON Point object.
 */
package com.telnodor.offroadearth.business.search.core.network.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SaveFavorPointReq {

    /**
     * Holds {"type":"Point","coordinates":[lon,lat]}; for lat 39.9 and lon 116.4 the array is
     * [116.4, 39.9].
     */
    private JsonObject points;
    private String locationName;
    private String collectionDescription;

    public SaveFavorPointReq(String locationName, String collectionDescription, double lat, double lon) {
        this.locationName = locationName;
        this.collectionDescription = collectionDescription;

        points = new JsonObject();
        points.addProperty("type", "Point");

        // GeoJSON坐标顺序：经度在前，纬度在后
        JsonArray coordinate = new JsonArray();
        coordinate.add(lon);
        coordinate.add(lat);
        points.add("coordinates", coordinate);
    }
}
