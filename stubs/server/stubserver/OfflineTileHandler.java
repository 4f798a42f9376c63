/*
 * Replacement server (stands in for the app's offline tile server; not the real one): the paths of
 * OfflineAPI (business.offline.core.network), satellite/offlineTile/*. A task renders the web
 * mercator tiles (XYZ, 256 px PNG) that cover the requested district, polygon or route buffer at
 * the requested zoom, packs them as {z}/{y}/{x}.png in a zip and serves it at the task's
 * downloadUrl. It has no imagery: each tile shows the requested area as a tinted fill on a grid.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class OfflineTileHandler {
    private static final int MAX_TILES = 20000, SAMPLE = 8; // one inside test per 8x8 pixel block

    interface Area {
        boolean contains(double lng, double lat);
    }

    static final class Task {
        String id, user, name, mapType, status = "0", message = "";
        int zoom;
        double[] bbox; // minLng, minLat, maxLng, maxLat
        Area area;
        volatile byte[] zip;
    }

    private final Store store;
    final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "offline-tiles");
        t.setDaemon(true);
        return t;
    });

    OfflineTileHandler(Store store) {
        this.store = store;
        store.onUserRemoved.add(user -> tasks.values().removeIf(t -> t.user.equals(user)));
    }

    void shutdown() {
        worker.shutdownNow();
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("POST /satellite/offlineTile/downloadRegionTile", r -> {
            Places.District d = Places.byCode(Reply.str(r.json(), "regionId"));
            if (d == null) {
                if (store.require(r) != null) r.reply(Reply.fail(404, "没有该行政区的数据"));
                return;
            }
            create(r, (lng, lat) -> Geo.inside(lng, lat, d.ring()), bbox(d.ring(), 0), new double[]{d.lat(), d.lng()});
        });
        routes.put("POST /satellite/offlineTile/downloadPolygonTile", r -> {
            JsonObject g = r.json().has("geoJson") ? r.json().getAsJsonObject("geoJson") : null;
            List<double[]> ring = g == null || !g.has("coordinates") || g.getAsJsonArray("coordinates").isEmpty()
                    ? List.of() : Geo.coords(g.getAsJsonArray("coordinates").get(0));
            if (ring.size() < 3 || !"Polygon".equals(Reply.str(g, "type"))) {
                if (store.require(r) != null) r.reply(Reply.fail(400, "多边形至少需要三个点"));
                return;
            }
            create(r, (lng, lat) -> Geo.inside(lng, lat, ring), bbox(ring, 0), null);
        });
        routes.put("POST /satellite/offlineTile/downloadBufferTile", r -> {
            JsonObject g = r.json().has("geoJson") ? r.json().getAsJsonObject("geoJson") : null;
            List<double[]> line = g == null ? List.of() : Geo.coords(g.get("coordinates"));
            double rad = Reply.num(r.json(), "rad");
            if (line.size() < 2 || rad <= 0) {
                if (store.require(r) != null) r.reply(Reply.fail(400, "缓冲区需要一条线和正的半径"));
                return;
            }
            create(r, (lng, lat) -> Geo.toLine(lng, lat, line) <= rad, bbox(line, rad), null);
        });
        routes.put("GET /satellite/offlineTile/queryTaskStatus", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            Task t = tasks.get(String.valueOf(r.param("taskId")));
            if (t == null || !t.user.equals(u.username)) {
                r.reply(Reply.fail(404, "任务不存在"));
            } else {
                r.reply(Reply.ok(Reply.obj("taskId", t.id, "taskStatus", t.status, "size", t.zip == null ? 0 : t.zip.length,
                        "downloadUrl", url(t), "message", t.message)));
            }
        });
        routes.put("GET /satellite/offlineTile/download/*", this::download);
    }

    private void create(Req r, Area area, double[] bbox, double[] center) throws IOException {
        Store.User u = store.require(r);
        if (u == null) return;
        JsonObject b = r.json();
        int zoom;
        try {
            zoom = Integer.parseInt(String.valueOf(Reply.str(b, "zoomLevel")).trim());
        } catch (NumberFormatException e) {
            zoom = -1;
        }
        String name = Reply.str(b, "taskName");
        if (name == null || name.trim().isEmpty()) {
            r.reply(Reply.fail(400, "离线包名称不能为空"));
            return;
        }
        if (zoom < 1 || zoom > 18) {
            r.reply(Reply.fail(400, "缩放级别应在 1 到 18 之间"));
            return;
        }
        long tiles = (long) (Math.floor(Geo.tileX(bbox[2], zoom)) - Math.floor(Geo.tileX(bbox[0], zoom)) + 1)
                * (long) (Math.floor(Geo.tileY(bbox[1], zoom)) - Math.floor(Geo.tileY(bbox[3], zoom)) + 1);
        if (tiles > MAX_TILES) {
            r.reply(Reply.fail(400, "区域过大：" + tiles + " 张瓦片，上限 " + MAX_TILES));
            return;
        }
        Task t = new Task();
        t.id = UUID.randomUUID().toString().replace("-", "");
        t.user = u.username;
        t.name = name.trim();
        t.mapType = Reply.str(b, "mapType");
        t.zoom = zoom;
        t.bbox = bbox;
        t.area = area;
        tasks.put(t.id, t);
        worker.execute(() -> build(t));
        double[] c = center != null ? center : new double[]{(bbox[1] + bbox[3]) / 2, (bbox[0] + bbox[2]) / 2};
        r.reply(Reply.ok(Reply.obj("taskId", t.id, "taskName", t.name, "downloadUrl", url(t),
                "centerCoordination", Reply.obj("lat", c[0], "lon", c[1]))));
    }

    /** The app appends the user's id to downloadUrl before it downloads the zip. */
    private String url(Task t) {
        return store.baseUrl + "satellite/offlineTile/download/" + t.id + ".zip?userId=";
    }

    /** Renders every tile that holds part of the area; status "1" when the zip is ready, "2" on failure. */
    private void build(Task t) {
        try {
            int z = t.zoom, count = 0;
            int x0 = (int) Geo.tileX(t.bbox[0], z), x1 = (int) Geo.tileX(t.bbox[2], z);
            int y0 = (int) Geo.tileY(t.bbox[3], z), y1 = (int) Geo.tileY(t.bbox[1], z);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (int x = x0; x <= x1; x++) {
                    for (int y = y0; y <= y1; y++) {
                        byte[] png = tile(t.area, x, y, z);
                        if (png == null) continue;
                        zip.putNextEntry(new ZipEntry(z + "/" + y + "/" + x + ".png"));
                        zip.write(png);
                        zip.closeEntry();
                        count++;
                    }
                }
            }
            if (count == 0) throw new IllegalStateException("区域内没有瓦片");
            t.zip = bytes.toByteArray();
            t.status = "1";
            ReplacementServer.log("offline task " + t.id + " (" + t.name + "): " + count + " tiles at z" + z + ", " + t.zip.length + " bytes");
        } catch (Exception e) {
            t.message = String.valueOf(e.getMessage());
            t.status = "2";
            ReplacementServer.log("offline task " + t.id + " failed: " + e);
        }
    }

    /** A 256 px palette PNG: 0 outside (transparent), 1 inside (tinted), 2 tile edge; null if all outside. */
    static byte[] tile(Area area, int x, int y, int z) throws IOException {
        int n = 256 / SAMPLE;
        boolean[] in = new boolean[n * n];
        boolean any = false;
        for (int by = 0; by < n; by++) {
            for (int bx = 0; bx < n; bx++) {
                double px = x + (bx * SAMPLE + SAMPLE / 2.0) / 256, py = y + (by * SAMPLE + SAMPLE / 2.0) / 256;
                in[by * n + bx] = area.contains(Geo.lngOf(px, z), Geo.latOf(py, z));
                any |= in[by * n + bx];
            }
        }
        if (!any) return null;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(raw, new Deflater(9))) {
            byte[] row = new byte[257];
            for (int py = 0; py < 256; py++) {
                for (int px = 0; px < 256; px++) {
                    row[px + 1] = (byte) (px == 0 || py == 0 ? 2 : in[(py / SAMPLE) * n + px / SAMPLE] ? 1 : 0);
                }
                d.write(row); // row[0] = filter type 0
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 1, 0, 0, 0, 1, 0, 8, 3, 0, 0, 0});
        chunk(out, "PLTE", new byte[]{(byte) 0xff, (byte) 0xff, (byte) 0xff, 0x3c, (byte) 0x8c, 0x50, 0x28, 0x5a, 0x32});
        chunk(out, "tRNS", new byte[]{0, (byte) 0x80, (byte) 0xc0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    /** minLng, minLat, maxLng, maxLat of the points, widened by a margin in metres. */
    private static double[] bbox(List<double[]> pts, double margin) {
        double[] b = {180, 90, -180, -90};
        for (double[] p : pts) {
            b[0] = Math.min(b[0], p[0]);
            b[1] = Math.min(b[1], p[1]);
            b[2] = Math.max(b[2], p[0]);
            b[3] = Math.max(b[3], p[1]);
        }
        double dLat = margin / 111195.0, dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians((b[1] + b[3]) / 2)));
        return new double[]{b[0] - dLng, b[1] - dLat, b[2] + dLng, b[3] + dLat};
    }

    /** The zip of a ready task; honours "Range: bytes=N-" so a paused download can resume. */
    private void download(Req r) throws IOException {
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        Task t = tasks.get(file.replaceFirst("\\.zip$", ""));
        byte[] zip = t == null ? null : t.zip;
        if (zip == null) {
            r.reply(404, "text/plain", "not ready".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = r.header("Range");
        long from = 0;
        if (range != null && range.matches("bytes=\\d+-.*")) from = Long.parseLong(range.substring(6, range.indexOf('-')));
        if (from <= 0 || from >= zip.length) {
            r.ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            r.reply(200, "application/zip", zip);
        } else {
            r.ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
            r.reply(206, "application/zip", java.util.Arrays.copyOfRange(zip, (int) from, zip.length));
        }
    }
}
