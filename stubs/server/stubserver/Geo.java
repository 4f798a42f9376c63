/*
 * Replacement server (stands in for the app's own servers; not the real ones): geometry helpers
 * (distances, point in polygon, web-mercator tiles) and the KML/GPX reading that the route and
 * record import endpoints do on the server side.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Geo {
    private Geo() {
    }

    /** Great-circle distance in metres. */
    static double meters(double lng1, double lat1, double lng2, double lat2) {
        double r = 6371008.8, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double length(List<double[]> line) {
        double d = 0;
        for (int i = 1; i < line.size(); i++) d += meters(line.get(i - 1)[0], line.get(i - 1)[1], line.get(i)[0], line.get(i)[1]);
        return d;
    }

    static boolean inside(double lng, double lat, List<double[]> ring) {
        boolean in = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i), b = ring.get(j);
            if ((a[1] > lat) != (b[1] > lat) && lng < (b[0] - a[0]) * (lat - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    /** Distance in metres from a point to a polyline (local flat projection per segment). */
    static double toLine(double lng, double lat, List<double[]> line) {
        double k = Math.cos(Math.toRadians(lat)), best = Double.MAX_VALUE;
        for (int i = 0; i < line.size(); i++) {
            double[] a = line.get(i), b = line.get(Math.min(i + 1, line.size() - 1));
            double ax = (a[0] - lng) * k, ay = a[1] - lat, bx = (b[0] - lng) * k, by = b[1] - lat;
            double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            double px = ax + t * dx, py = ay + t * dy;
            best = Math.min(best, Math.sqrt(px * px + py * py) * 111195.0);
        }
        return best;
    }

    /** Area in square degrees (for picking the smallest of nested polygons). */
    static double area(List<double[]> ring) {
        double s = 0;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) s += ring.get(j)[0] * ring.get(i)[1] - ring.get(i)[0] * ring.get(j)[1];
        return Math.abs(s / 2);
    }

    static double tileX(double lng, int z) {
        return (lng + 180) / 360 * (1 << z);
    }

    static double tileY(double lat, int z) {
        double r = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << z);
    }

    static double lngOf(double x, int z) {
        return x / (1 << z) * 360 - 180;
    }

    static double latOf(double y, int z) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / (1 << z)))));
    }

    /** [[lng, lat, ...], ...] as a list of {lng, lat}; entries that are not pairs are skipped. */
    static List<double[]> coords(JsonElement e) {
        List<double[]> out = new ArrayList<>();
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement p : (JsonArray) e) {
            if (p.isJsonArray() && p.getAsJsonArray().size() >= 2) {
                out.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()});
            }
        }
        return out;
    }

    static JsonArray toJson(List<double[]> line) {
        JsonArray a = new JsonArray();
        for (double[] p : line) {
            JsonArray q = new JsonArray();
            q.add(p[0]);
            q.add(p[1]);
            a.add(q);
        }
        return a;
    }

    /** A track read from a file: points {lng, lat, ele (NaN if none)} and times in ms (0 if none). */
    static final class Track {
        final List<double[]> points = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        double climb(boolean up) {
            double s = 0;
            for (int i = 1; i < points.size(); i++) {
                double d = points.get(i)[2] - points.get(i - 1)[2];
                if (!Double.isNaN(d) && (up ? d > 0 : d < 0)) s += Math.abs(d);
            }
            return s;
        }
    }

    private static final Pattern GPX_PT = Pattern.compile("<(trkpt|rtept|wpt)\\b([^>]*)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern KML_COORDS = Pattern.compile("<(?:\\w+:)?coordinates>(.*?)</(?:\\w+:)?coordinates>", Pattern.DOTALL);
    private static final Pattern KML_LINE = Pattern.compile("<(?:\\w+:)?LineString\\b.*?</(?:\\w+:)?LineString>", Pattern.DOTALL);
    private static final Pattern GX_COORD = Pattern.compile("<gx:coord>(.*?)</gx:coord>", Pattern.DOTALL);

    /** Reads a GPX (trkpt, else rtept, else wpt) or KML (LineString, gx:Track, else any) track. */
    static Track readTrack(String text) {
        Track t = new Track();
        if (text.contains("<gpx")) {
            for (String kind : new String[]{"trkpt", "rtept", "wpt"}) {
                Matcher m = GPX_PT.matcher(text);
                while (m.find()) {
                    if (!m.group(1).equals(kind)) continue;
                    Double lat = attr(m.group(2), "lat"), lon = attr(m.group(2), "lon");
                    if (lat == null || lon == null) continue;
                    String ele = tag(m.group(3), "ele"), time = tag(m.group(3), "time");
                    t.points.add(new double[]{lon, lat, ele == null ? Double.NaN : Double.parseDouble(ele.trim())});
                    t.times.add(time == null ? 0L : parseTime(time.trim()));
                }
                if (!t.points.isEmpty()) break;
            }
        } else if (text.contains("<kml") || text.contains("<coordinates")) {
            Matcher lines = KML_LINE.matcher(text);
            StringBuilder scope = new StringBuilder();
            while (lines.find()) scope.append(lines.group());
            Matcher m = KML_COORDS.matcher(scope.length() > 0 ? scope : text);
            while (m.find()) {
                for (String tuple : m.group(1).trim().split("\\s+")) addTuple(t, tuple.split(","));
            }
            Matcher gx = GX_COORD.matcher(text);
            while (t.points.isEmpty() && gx.find()) addTuple(t, gx.group(1).trim().split("\\s+"));
        }
        return t;
    }

    private static void addTuple(Track t, String[] v) {
        try {
            if (v.length < 2) return;
            t.points.add(new double[]{Double.parseDouble(v[0]), Double.parseDouble(v[1]), v.length > 2 ? Double.parseDouble(v[2]) : Double.NaN});
            t.times.add(0L);
        } catch (NumberFormatException ignored) {
            // not a coordinate tuple
        }
    }

    private static Double attr(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*[\"']([-+0-9.eE]+)[\"']").matcher(attrs);
        return m.find() ? Double.valueOf(m.group(1)) : null;
    }

    private static String tag(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static long parseTime(String iso) {
        try {
            return java.time.OffsetDateTime.parse(iso).toInstant().toEpochMilli();
        } catch (Exception e) {
            try {
                return java.time.Instant.parse(iso).toEpochMilli();
            } catch (Exception e2) {
                return 0;
            }
        }
    }
}
