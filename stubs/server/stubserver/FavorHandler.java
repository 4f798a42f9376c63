/*
 * Replacement server (stands in for the app's favourites server; not the real one): the paths
 * chosen for FavorAPI (business.search.core.network.api), whose interface the first commit lacks;
 * see MISSING_APIS.md. Replies in the {errcode, errmsg, data} envelope that FavorListResponse reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class FavorHandler {
    private final Store store;
    private final Store.Items favors;

    FavorHandler(Store store) {
        this.store = store;
        this.favors = store.new Items("collectionsId", 1, 0);
    }

    void register(Map<String, Endpoint> routes) {
        routes.put("GET /data/collections/listCollections", r -> {
            Store.User u = store.require(r);
            if (u != null) r.reply(Reply.done(favors.page(u.username, r.longParam("startTime"))));
        });
        routes.put("POST /data/collections/saveCollections", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            JsonObject b = r.json();
            String name = Reply.str(b, "locationName");
            JsonObject points = b.has("points") && b.get("points").isJsonObject() ? b.getAsJsonObject("points") : null;
            JsonArray c = points == null || !points.has("coordinates") ? null : points.getAsJsonArray("coordinates");
            if (name == null || name.trim().isEmpty()) {
                r.reply(Reply.error(400, "收藏点名称不能为空"));
            } else if (c == null || c.size() != 2 || !"Point".equals(Reply.str(points, "type"))) {
                r.reply(Reply.error(400, "收藏点坐标不合法"));
            } else {
                String desc = Reply.str(b, "collectionDescription");
                JsonObject f = Reply.obj("locationName", name.trim(), "description", desc == null ? "" : desc, "points", points);
                r.reply(Reply.done(favors.put(u.username, f).get("collectionsId").getAsString()));
            }
        });
        routes.put("GET /data/collections/cancelCollections", r -> {
            Store.User u = store.require(r);
            if (u == null) return;
            String id = r.param("collectionsId");
            r.reply(favors.delete(u.username, id) ? Reply.done(id) : Reply.error(404, "收藏点不存在"));
        });
    }
}
