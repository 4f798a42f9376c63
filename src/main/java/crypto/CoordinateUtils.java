package crypto;

import android.view.View;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfMeasurement;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Coordinate helpers: point text and JSON forms, point lists, area, centre, fitting zoom and the
 * self-crossing check of a drawn polygon. Points are WGS-84 longitude/latitude.
 */
public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    /**
     * "lon,lat"; null for a null point.
     */
    public static String pointToString(Point point) {
        if (point == null) {
            return null;
        }
        return point.longitude() + "," + point.latitude();
    }

    /**
     * Reads the "lon,lat" text pointToString writes; null when it is not two numbers.
     */
    public static Point parsePoint(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return Point.fromLngLat(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * [lon, lat] of a JSON array, or of its one element [[lon, lat]] (the form SaveRouteReq writes
     * a route's start and end in); null unless it holds two numbers.
     */
    public static Point toPoint(JSONArray array) {
        if (array != null && array.length() == 1 && array.optJSONArray(0) != null) {
            array = array.optJSONArray(0);
        }
        if (array == null || array.length() != 2) {
            return null;
        }
        return Point.fromLngLat(array.optDouble(0), array.optDouble(1));
    }

    /**
     * [lon, lat]; null for a null point.
     */
    public static JsonArray toJsonArray(Point point) {
        if (point == null) {
            return null;
        }
        JsonArray array = new JsonArray();
        array.add(point.longitude());
        array.add(point.latitude());
        return array;
    }

    /**
     * [[lon, lat], ...] of the points, in order.
     */
    public static JsonArray toCoordinateArray(List<Point> points) {
        JsonArray array = new JsonArray();
        if (points != null) {
            for (Point point : points) {
                JsonArray pair = toJsonArray(point);
                if (pair != null) {
                    array.add(pair);
                }
            }
        }
        return array;
    }

    /**
     * Points of a list that holds Points or [lon, lat] number lists; other entries are skipped.
     */
    public static ArrayList<Point> convertCoordinates(List<?> items) {
        ArrayList<Point> points = new ArrayList<>();
        if (items == null) {
            return points;
        }
        for (Object item : items) {
            if (item instanceof Point) {
                points.add((Point) item);
            } else if (item instanceof List && ((List<?>) item).size() >= 2) {
                List<?> pair = (List<?>) item;
                if (pair.get(0) instanceof Number && pair.get(1) instanceof Number) {
                    points.add(Point.fromLngLat(((Number) pair.get(0)).doubleValue(), ((Number) pair.get(1)).doubleValue()));
                }
            }
        }
        return points;
    }

    public static ArrayList<Point> convertItems(List<?> items) {
        return convertCoordinates(items);
    }

    public static ArrayList<Point> parsePoints(List<?> items) {
        return convertCoordinates(items);
    }

    public static ArrayList<Point> parseCoordinates(List<?> items) {
        return convertCoordinates(items);
    }

    /**
     * Area in square metres of the polygon the points outline (closed here); 0 below three points.
     */
    public static double calculateArea(List<Point> points) {
        if (points == null || points.size() < 3) {
            return 0;
        }
        ArrayList<Point> ring = new ArrayList<>(points);
        if (!ring.get(0).equals(ring.get(ring.size() - 1))) {
            ring.add(ring.get(0));
        }
        return TurfMeasurement.area(Polygon.fromLngLats(Collections.singletonList(ring)));
    }

    public static double computeArea(List<Point> points) {
        return calculateArea(points);
    }

    /**
     * Centre of the points' bounding box; null for no points.
     */
    public static Point getCenter(List<Point> points) {
        double[] box = bounds(points);
        if (box == null) {
            return null;
        }
        return Point.fromLngLat((box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
    }

    public static Point computeCenter(List<Point> points) {
        return getCenter(points);
    }

    public static Point getCenterPoint(List<Point> points) {
        return getCenter(points);
    }

    /**
     * The web-mercator zoom at which the points' bounding box fits a 512-pixel view; 0 for no points.
     */
    public static double getZoom(List<Point> points) {
        double[] box = bounds(points);
        if (box == null) {
            return 0;
        }
        double lonSpan = Math.max(box[2] - box[0], 1e-6);
        double latSpan = Math.max(mercatorY(box[3]) - mercatorY(box[1]), 1e-6);
        double zoomLon = Math.log(360.0 / lonSpan) / Math.log(2);
        double zoomLat = Math.log(2 * Math.PI / latSpan) / Math.log(2);
        return Math.min(zoomLon, zoomLat);
    }

    /**
     * False when two edges of the polyline through the points (and its closing edge, from three
     * points on) cross; a polygon drawn from them would intersect itself.
     */
    public static boolean isValidPoints(List<Point> points) {
        if (points == null || points.size() < 4) {
            return true;
        }
        int n = points.size();
        for (int i = 0; i < n; i++) {
            Point a1 = points.get(i);
            Point a2 = points.get((i + 1) % n);
            for (int j = i + 2; j < n; j++) {
                if ((j + 1) % n == i) {
                    continue;
                }
                if (crosses(a1, a2, points.get(j), points.get((j + 1) % n))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValid(List<Point> points) {
        return isValidPoints(points);
    }

    /**
     * view.findViewById(id).
     */
    public static View findView(int id, View view) {
        return view.findViewById(id);
    }

    private static double[] bounds(List<Point> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double west = Double.MAX_VALUE, south = Double.MAX_VALUE, east = -Double.MAX_VALUE, north = -Double.MAX_VALUE;
        for (Point p : points) {
            west = Math.min(west, p.longitude());
            east = Math.max(east, p.longitude());
            south = Math.min(south, p.latitude());
            north = Math.max(north, p.latitude());
        }
        return new double[]{west, south, east, north};
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static boolean crosses(Point p1, Point p2, Point q1, Point q2) {
        double d1 = side(q1, q2, p1);
        double d2 = side(q1, q2, p2);
        double d3 = side(p1, p2, q1);
        double d4 = side(p1, p2, q2);
        return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
    }

    private static double side(Point a, Point b, Point c) {
        return (b.longitude() - a.longitude()) * (c.latitude() - a.latitude())
                - (b.latitude() - a.latitude()) * (c.longitude() - a.longitude());
    }

    /**
     * Great-circle distance between two points in metres.
     */
    public static double distance(Point from, Point to) {
        return TurfMeasurement.distance(from, to, com.mapbox.turf.TurfConstants.UNIT_METERS);
    }

    /**
     * Logs an error message under the tag.
     */
    public static void logError(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
