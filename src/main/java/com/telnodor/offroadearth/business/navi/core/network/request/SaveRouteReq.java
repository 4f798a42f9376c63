/*
 * Builds the JSON body for saving a route from a PathInfo. It copies the name, description and
 * distance, then turns the coordinate list into a GeoJSON LineString feature. It also builds an
 * addAttr object holding the start and end points in CoordinateUtils' array form and an empty key
 * array. When a route has no coordinates, the request is cut short after the plain fields.
 */
package com.telnodor.offroadearth.business.navi.core.network.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Point;

import app.AppConfig;

import java.util.ArrayList;

import crypto.CoordinateUtils;

import route2.PathInfo;

public class SaveRouteReq {

    private static final String TAG = "SaveRouteReq";
    private static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * These two values are fixed and sent with every save: the upload format and the business
     * type.
     */
    private String type = "geojson";

    private String bizType = "PATH";

    private String name;

    private String describe;

    private double distance;

    private JsonObject geojson;

    private JsonObject addAttr;

    public SaveRouteReq(PathInfo route) {
        // With a null route, every field except type and bizType keeps its default, and geojson
        // and addAttr stay null.
        if(route == null) {
            return;
        }

        this.name = route.name;
        this.describe = route.description;
        this.distance = route.distance;

        geojson = new JsonObject();
        ArrayList<Point> points = route.coordinates;
        // When there are no coordinates, geojson stays an empty object and addAttr stays null, so
        // start and end are not sent.
        if(points == null || points.size() == 0) {
            return;
        }

        JsonArray coordinatesArray;
        if(points.size() == 0) {
            coordinatesArray = null;
        }else {
            coordinatesArray = new JsonArray();
            // Null points are skipped. Each kept point becomes a [longitude, latitude] pair, which
            // is GeoJSON order. For example, latitude 30.5 and longitude 104.1 is written as
            // [104.1, 30.5].
            for (int i = 0, length = points.size(); i < length; i++) {
                Point point = points.get(i);
                if (point == null) {
                    continue;
                }
                JsonArray coordinateArray = new JsonArray();
                coordinateArray.add(point.longitude());
                coordinateArray.add(point.latitude());
                if(coordinateArray.size() == 2) {
                    coordinatesArray.add(coordinateArray);
                }
            }
        }

        JsonObject geometryObject = new JsonObject();
        geometryObject.addProperty("type", "LineString");
        geometryObject.add("coordinates", coordinatesArray);

        JsonObject featuresObject = new JsonObject();
        featuresObject.addProperty("type", "Feature");
        featuresObject.add("geometry", geometryObject);

        geojson.add("features", featuresObject);

        addAttr = new JsonObject();

        // Start and end are each wrapped as {"coordinates": [[...]]}, and each is added only when
        // CoordinateUtils returns an array.
        Point startPoint = route.startPoint;
        if(startPoint != null) {
            JsonArray startArray = CoordinateUtils.toJsonArray(startPoint);
            if (startArray != null) {
                JsonArray array = new JsonArray();
                array.add(startArray);
                JsonObject coordinatesObject = new JsonObject();
                coordinatesObject.add("coordinates", array);
                addAttr.add("start", coordinatesObject);
            }
        }

        Point endPoint = route.endPoint;
        if(endPoint != null) {
            JsonArray endArray = CoordinateUtils.toJsonArray(endPoint);
            if (endArray != null) {
                JsonArray array = new JsonArray();
                array.add(endArray);
                JsonObject coordinatesObject = new JsonObject();
                coordinatesObject.add("coordinates", array);
                addAttr.add("end", coordinatesObject);
            }
        }

        // Whenever addAttr is built, it carries an empty array under key.
        JsonArray wayPointsArray = new JsonArray();
        addAttr.add("key", wayPointsArray);
    }
}
