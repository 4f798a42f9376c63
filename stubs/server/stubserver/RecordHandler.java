/*
 * Replacement server (stands in for the app's track record server; not the real one): the paths of
 * RecordAPI (business.record.core.network.api), data/records/* and data/userLayer/*, in the
 * {errcode, errmsg, data} envelope that BaseRecordResp reads. data/file/uploadFile is served by
 * MarkPointHandler. KML/GPX imports are read here, since the app has no track file parser.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class RecordHandler {
    private static final int MAX_LAYERS = 10;
    private final Store store;
    private final Store.Items records, layers;

    RecordHandler(Store store) {
        this.store = store;
        this.records = store.new Items("recordsId", 1, 0);
        this.layers = store.new Items("id", 1, 0);
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("POST /data/records/saveRecords", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject b = r.json(), data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : null;
            JsonObject geometry = data != null && data.has("geometry") ? data.getAsJsonObject("geometry") : null;
            List<double[]> line = geometry == null ? List.of() : Geo.coords(geometry.get("coordinates"));
            String name = Reply.str(b, "recordsName");
            if (name == null || name.trim().isEmpty()) {
                r.reply(Reply.error(400, "轨迹名称不能为空"));
                return;
            }
            if (line.size() < 2) {
                r.reply(Reply.error(400, "轨迹至少需要两个点"));
                return;
            }
            JsonArray photos = new JsonArray();
            if (b.has("locationsBeans") && b.get("locationsBeans").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("locationsBeans")) {
                    JsonObject bean = e.getAsJsonObject(), media = bean.getAsJsonObject("mediaFileBean");
                    Store.StoredFile f = media == null ? null : store.files.get(String.valueOf(Reply.str(media, "fileKey")));
                    if (f == null || !u.username.equals(f.owner)) {
                        r.reply(Reply.error(400, "轨迹图片未上传"));
                        return;
                    }
                    JsonObject file = store.fileJson(f);
                    file.addProperty("status", 1);
                    photos.add(Reply.obj("points", bean.get("points"), "mediaFiles", file));
                }
            }
            JsonObject rec = Reply.obj("recordsName", name.trim(), "description", text(b, "describe"),
                    "recordType", (int) Reply.num(b, "recordType"), "distance", Reply.num(b, "distance") > 0 ? Reply.num(b, "distance") : Geo.length(line),
                    "costTime", (long) Reply.num(b, "costTime"), "startTime", (long) Reply.num(b, "startTime"), "endTime", (long) Reply.num(b, "endTime"),
                    "accumulateClimb", Reply.num(b, "accumulateClimb"), "accumulateDecline", Reply.num(b, "accumulateDecline"),
                    "geometry", Reply.obj("type", "LineString", "coordinates", Geo.toJson(line)), "recordsLocationsDes", photos);
            r.reply(Reply.done(add(u, rec)));
        });
        routes.put("GET /data/records/listRecords", r -> {
            Store.User u = store.require(r);
            if (u != null) r.reply(Reply.done(records.page(u.username, r.longParam("startTime"))));
        });
        routes.put("GET /data/records/detail", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject rec = records.get(u.username, r.param("recordsId"));
            r.reply(rec == null ? Reply.error(404, "轨迹不存在") : Reply.done(rec));
        });
        routes.put("POST /data/records/editRecordById", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject b = r.json(), rec = records.get(u.username, Reply.str(b, "recordId"));
            String name = Reply.str(b, "name");
            if (rec == null) {
                r.reply(Reply.error(404, "轨迹不存在"));
            } else if (name == null || name.trim().isEmpty()) {
                r.reply(Reply.error(400, "轨迹名称不能为空"));
            } else {
                rec.addProperty("recordsName", name.trim());
                rec.addProperty("description", text(b, "describe"));
                if (b.has("recordType")) rec.addProperty("recordType", (int) Reply.num(b, "recordType"));
                records.put(u.username, rec);
                r.reply(Reply.done(rec.get("recordsId").getAsString()));
            }
        });
        routes.put("POST /data/records/renameRecords", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject rec = records.get(u.username, r.param("recordsId"));
            String name = Reply.str(r.json(), "newRecordsName");
            if (rec == null) {
                r.reply(Reply.error(404, "轨迹不存在"));
            } else if (name == null || name.trim().isEmpty()) {
                r.reply(Reply.error(400, "轨迹名称不能为空"));
            } else {
                rec.addProperty("recordsName", name.trim());
                records.put(u.username, rec);
                r.reply(Reply.done(name.trim()));
            }
        });
        routes.put("GET /data/records/deleteRecords", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String id = r.param("recordsId");
            if (!records.delete(u.username, id)) {
                r.reply(Reply.error(404, "轨迹不存在"));
                return;
            }
            for (JsonObject layer : layers.live(u.username)) {
                if (id.equals(Reply.str(layer, "entityId"))) layers.delete(u.username, layer.get("id").getAsString());
            }
            r.reply(Reply.done(id));
        });
        routes.put("POST /data/records/uploadByFile", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            Part file = r.parts().get("file");
            Geo.Track t = file == null ? new Geo.Track() : Geo.readTrack(file.text());
            if (t.points.size() < 2) {
                r.reply(Reply.error(400, "文件中没有可用的轨迹点（支持 KML、GPX）"));
                return;
            }
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) name = file.fileName == null ? "导入轨迹" : file.fileName.replaceFirst("\\.[^.]*$", "");
            long start = t.times.get(0), end = t.times.get(t.times.size() - 1);
            if (start == 0 || end < start) start = end = System.currentTimeMillis();
            JsonObject rec = Reply.obj("recordsName", name.trim(), "description", r.param("describe") == null ? "" : r.param("describe"),
                    "recordType", 0, "distance", Math.round(Geo.length(t.points) * 10) / 10.0, "costTime", (end - start) / 1000,
                    "startTime", start, "endTime", end, "accumulateClimb", t.climb(true), "accumulateDecline", t.climb(false),
                    "geometry", Reply.obj("type", "LineString", "coordinates", Geo.toJson(t.points)), "recordsLocationsDes", new JsonArray());
            r.reply(Reply.done(add(u, rec)));
        });

        routes.put("POST /data/userLayer/saveUserLayer", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject b = r.json(), rec = records.get(u.username, Reply.str(b, "entityId"));
            if (!"TRACE".equals(Reply.str(b, "bizType"))) {
                r.reply(Reply.error(400, "不支持的图层类型"));
                return;
            }
            if (rec == null) {
                r.reply(Reply.error(404, "轨迹不存在"));
                return;
            }
            List<JsonObject> live = layers.live(u.username);
            for (JsonObject layer : live) {
                if (rec.get("recordsId").getAsString().equals(Reply.str(layer, "entityId"))) {
                    r.reply(Reply.done(withRecord(u, layer.deepCopy())));
                    return;
                }
            }
            if (live.size() >= MAX_LAYERS) {
                r.reply(Reply.error(400, "最多加载" + MAX_LAYERS + "条轨迹"));
                return;
            }
            r.reply(Reply.done(withRecord(u, layers.put(u.username, Reply.obj("bizType", "TRACE", "entityId", rec.get("recordsId").getAsString())).deepCopy())));
        });
        routes.put("GET /data/userLayer/queryUserLayerList", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String biz = r.param("bizType");
            JsonArray out = new JsonArray();
            for (JsonObject layer : layers.since(u.username, r.longParam("startTime"))) {
                if (biz == null || biz.equals(Reply.str(layer, "bizType"))) out.add(withRecord(u, layer));
            }
            r.reply(Reply.done(Reply.obj("dataVersion", layers.version(u.username), "result", Reply.obj("records", out))));
        });
        routes.put("GET /data/userLayer/cancelUserLayer", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String id = r.param("userLayerId");
            r.reply(layers.delete(u.username, id) ? Reply.done(id) : Reply.error(404, "图层不存在"));
        });
    }

    private String add(Store.User u, JsonObject rec) {
        rec.addProperty("userName", u.username);
        rec.addProperty("userId", u.id);
        return records.put(u.username, rec).get("recordsId").getAsString();
    }

    /** Adds recordDes {recordsId, recordsName} with the record's current name. */
    private JsonObject withRecord(Store.User u, JsonObject layer) {
        String id = Reply.str(layer, "entityId");
        JsonObject rec = records.get(u.username, id);
        layer.add("recordDes", Reply.obj("recordsId", id, "recordsName", rec == null ? "" : rec.get("recordsName").getAsString()));
        return layer;
    }

    private static String text(JsonObject o, String key) {
        String s = Reply.str(o, key);
        return s == null ? "" : s;
    }
}
