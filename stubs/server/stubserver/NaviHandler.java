/*
 * Replacement server (stands in for the app's route server; not the real one): the paths of
 * NaviAPI (business.navi.core.network.api), data/manage/*, in the {errcode, errmsg, data}
 * envelope. KML/GPX imports are read here, since the app has no track file parser.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class NaviHandler {
    private final Store store;
    private final Store.Items routes;

    NaviHandler(Store store) {
        this.store = store;
        this.routes = store.new Items("id", 2, 4);
    }

    void register(Map<String, Endpoint> table) {
        table.put("POST /data/manage/upload/geojson", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject b = r.json(), features = b.has("geojson") && b.getAsJsonObject("geojson").has("features")
                    ? b.getAsJsonObject("geojson").getAsJsonObject("features") : null;
            JsonObject geometry = features == null || !features.has("geometry") ? null : features.getAsJsonObject("geometry");
            List<double[]> line = geometry == null ? List.of() : Geo.coords(geometry.get("coordinates"));
            String name = Reply.str(b, "name");
            if (name == null || name.trim().isEmpty()) {
                r.reply(Reply.error(400, "路线名称不能为空"));
            } else if (line.size() < 2) {
                r.reply(Reply.error(400, "路线至少需要两个点"));
            } else {
                double distance = Reply.num(b, "distance") > 0 ? Reply.num(b, "distance") : Geo.length(line);
                JsonObject attr = b.has("addAttr") && b.get("addAttr").isJsonObject() ? b.getAsJsonObject("addAttr") : new JsonObject();
                r.reply(Reply.done(save(u, name.trim(), Reply.str(b, "describe"), distance, line, attr)));
            }
        });
        table.put("GET /data/manage/list", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String biz = r.param("bizType");
            JsonArray result = new JsonArray();
            for (JsonObject o : routes.since(u.username, r.longParam("startTime"))) {
                if (biz == null || biz.equals(Reply.str(o, "bizType"))) result.add(o);
            }
            r.reply(Reply.done(Reply.obj("dataVersion", routes.version(u.username), "result", result)));
        });
        table.put("POST /data/manage/editRoute", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject b = r.json(), route = routes.get(u.username, Reply.str(b, "routeId"));
            String name = Reply.str(b, "name");
            if (route == null) {
                r.reply(Reply.error(404, "路线不存在"));
            } else if (name == null || name.trim().isEmpty()) {
                r.reply(Reply.error(400, "路线名称不能为空"));
            } else {
                route.addProperty("name", name.trim());
                route.addProperty("describe", Reply.str(b, "description") == null ? "" : Reply.str(b, "description"));
                routes.put(u.username, route);
                r.reply(Reply.done(route.get("id").getAsString()));
            }
        });
        table.put("DELETE /data/manage/delete/*", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            r.reply(routes.delete(u.username, id) ? Reply.done(true) : Reply.error(404, "路线不存在"));
        });
        table.put("POST /data/manage/uploadByFile", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            Part file = r.parts().get("file");
            Geo.Track t = file == null ? new Geo.Track() : Geo.readTrack(file.text());
            if (t.points.size() < 2) {
                r.reply(Reply.error(400, "文件中没有可用的轨迹点（支持 KML、GPX）"));
                return;
            }
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) name = file.fileName == null ? "导入路线" : file.fileName.replaceFirst("\\.[^.]*$", "");
            double[] a = t.points.get(0), z = t.points.get(t.points.size() - 1);
            JsonObject attr = Reply.obj("start", Reply.obj("coordinates", Geo.toJson(List.of(a))),
                    "end", Reply.obj("coordinates", Geo.toJson(List.of(z))), "key", new JsonArray());
            r.reply(Reply.done(save(u, name.trim(), r.param("describe"), Geo.length(t.points), t.points, attr)));
        });
    }

    private String save(Store.User u, String name, String describe, double distance, List<double[]> line, JsonObject attr) {
        JsonObject o = Reply.obj("bizType", "PATH", "name", name, "describe", describe == null ? "" : describe,
                "distance", Math.round(distance * 10) / 10.0,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "geometry", Reply.obj("type", "LineString", "coordinates", Geo.toJson(line)), "addAttr", attr);
        return routes.put(u.username, o).get("id").getAsString();
    }
}
