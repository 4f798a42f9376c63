/*
 * Replacement server (stands in for the app's mark point server; not the real one): the paths of
 * MarkPointAPI (business.markpoint.core.network.api, and the editMarkers form of the copy in
 * business.addmarkpoint) plus data/file/uploadFile, which RecordAPI calls as well.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MarkPointHandler {
    /** The server's mark categories, by index. */
    private static final String[] CATEGORIES = {"默认", "起点", "终点", "风景点", "露营点", "休息点", "危险点",
            "路标点", "钓鱼点", "停车点", "水源点", "网红打卡点", "恋爱点"};
    private final Store store;
    private final Store.Items marks;

    MarkPointHandler(Store store) {
        this.store = store;
        this.marks = store.new Items("markersId", 1, 0);
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("GET /data/markers/getAllMarkersCategory", r -> {
            if (store.require(r) == null) return;
            JsonObject types = new JsonObject();
            for (int i = 0; i < CATEGORIES.length; i++) types.addProperty(String.valueOf(i), CATEGORIES[i]);
            r.reply(Reply.done(types));
        });
        routes.put("POST /data/markers/saveMarkers", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject m = new JsonObject();
            String bad = apply(u, m, r.json(), true);
            r.reply(bad != null ? Reply.error(400, bad) : Reply.done(marks.put(u.username, m).get("markersId").getAsString()));
        });
        routes.put("POST /data/markers/editMarker", r -> edit(r, Reply.str(r.json(), "markerId")));
        routes.put("POST /data/markers/editMarkers", r -> edit(r, r.param("markersId")));
        routes.put("GET /data/markers/cancelMarkers", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String id = r.param("markersId");
            r.reply(marks.delete(u.username, id) ? Reply.done(id) : Reply.error(404, "标记点不存在"));
        });
        routes.put("GET /data/markers/detail", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject m = marks.get(u.username, r.param("markersId"));
            r.reply(m == null ? Reply.error(404, "标记点不存在") : Reply.done(m));
        });
        routes.put("GET /data/markers/listMarkers", r -> {
            Store.User u = store.require(r);
            if (u != null) r.reply(Reply.done(marks.page(u.username, r.longParam("startTime"))));
        });
        routes.put("POST /data/file/uploadFile", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            Part p = r.parts().get("file");
            if (p == null || p.data.length == 0) {
                r.reply(Reply.error(400, "文件为空"));
                return;
            }
            String type = p.type == null || p.type.contains("*") ? "image/jpeg" : p.type;
            r.reply(Reply.done(store.fileJson(store.putFile(u.username, p.fileName, type, p.data))));
        });
    }

    private void edit(Req r, String id) throws Exception {
        Store.User u = store.require(r);
        if (u == null) return;
        JsonObject m = marks.get(u.username, id);
        if (m == null) {
            r.reply(Reply.error(404, "标记点不存在"));
            return;
        }
        JsonObject b = r.json();
        if (b.has("name") && !b.has("markersName")) b.add("markersName", b.get("name"));
        String bad = apply(u, m, b, false);
        if (bad == null) marks.put(u.username, m);
        r.reply(bad != null ? Reply.error(400, bad) : Reply.done(id));
    }

    /** Copies the request fields onto a mark; gives an error text, or null when all is valid. */
    private String apply(Store.User u, JsonObject m, JsonObject b, boolean create) {
        String name = Reply.str(b, "markersName");
        int category = b.has("category") ? (int) Reply.num(b, "category") : create ? 0 : m.get("category").getAsInt();
        if (create || name != null) {
            if (name == null || name.trim().isEmpty()) return "标记点名称不能为空";
            m.addProperty("markersName", name.trim());
        }
        if (category < 0 || category >= CATEGORIES.length) return "标记点类型不存在";
        m.addProperty("category", category);
        if (create || b.has("description")) m.addProperty("description", Reply.str(b, "description") == null ? "" : Reply.str(b, "description"));
        if (create || b.has("locationName")) m.addProperty("locationName", Reply.str(b, "locationName") == null ? "" : Reply.str(b, "locationName"));
        if (create) {
            JsonObject points = b.has("points") && b.get("points").isJsonObject() ? b.getAsJsonObject("points") : null;
            JsonArray c = points == null || !points.has("coordinates") ? null : points.getAsJsonArray("coordinates");
            if (c == null || c.size() < 2) return "标记点坐标不能为空";
            m.add("points", points);
            JsonArray media = new JsonArray();
            if (b.has("mediaFiles") && b.get("mediaFiles").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("mediaFiles")) {
                    Store.StoredFile f = store.files.get(String.valueOf(Reply.str(e.getAsJsonObject(), "fileKey")));
                    if (f == null || !u.username.equals(f.owner)) return "图片未上传";
                    media.add(store.fileJson(f));
                }
            }
            m.add("mediaFiles", media);
        }
        return null;
    }
}
