/*
 * Replacement server (stands in for the POI and district search server the app calls through
 * TdSearchAPI; not the real one): the paths chosen for that interface, which the first commit lacks
 * (see MISSING_APIS.md). Answers from the place data set in Places, in the {errcode, errmsg, data}
 * envelope that PoiResponse and DistrictResponse read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TdSearchHandler {
    void register(Map<String, Endpoint> routes) {
        Endpoint poi = r -> {
            String postStr = r.param("postStr");
            JsonObject q;
            try {
                q = JsonParser.parseString(postStr).getAsJsonObject();
            } catch (Exception e) {
                r.reply(Reply.error(400, "postStr 不是合法的 JSON"));
                return;
            }
            String[] bound = String.valueOf(Reply.str(q, "mapBound")).split(",");
            int start = (int) Reply.num(q, "start"), count = q.has("count") ? (int) Reply.num(q, "count") : 10;
            List<Places.Poi> hits = new ArrayList<>();
            for (Places.Poi p : Places.search(Reply.str(q, "keyWord"))) {
                if (bound.length != 4 || (p.lng() >= Double.parseDouble(bound[0]) && p.lat() >= Double.parseDouble(bound[1])
                        && p.lng() <= Double.parseDouble(bound[2]) && p.lat() <= Double.parseDouble(bound[3]))) hits.add(p);
            }
            JsonArray pois = new JsonArray();
            for (int i = Math.max(0, start); i < hits.size() && i < start + count; i++) {
                Places.Poi p = hits.get(i);
                pois.add(Reply.obj("hotPointID", p.id(), "name", p.name(), "address", p.address(),
                        "lonlat", p.lng() + "," + p.lat(), "typeName", p.type()));
            }
            r.reply(Reply.done(Reply.obj("count", hits.size(), "pois", pois)));
        };
        routes.put("GET /search/td/poi", poi);
        routes.put("POST /search/td/poi", poi);
        routes.put("GET /search/td/district", r -> {
            int childLevel = (int) r.longParam("childLevel");
            boolean childBoundary = "true".equals(r.param("extensions"));
            JsonArray out = new JsonArray();
            for (Places.District d : Places.match(r.param("keyword"))) {
                out.add(district(d, true));
                List<Places.District> level = List.of(d);
                for (int depth = 0; depth < childLevel; depth++) {
                    List<Places.District> next = new ArrayList<>();
                    for (Places.District p : level) next.addAll(Places.children(p.gb()));
                    for (Places.District c : next) out.add(district(c, childBoundary));
                    level = next;
                }
            }
            r.reply(Reply.done(Reply.obj("district", out)));
        });
    }

    private static JsonObject district(Places.District d, boolean boundary) {
        return Reply.obj("gb", d.gb(), "pgb", d.pgb(), "name", d.name(),
                "center", Reply.obj("lng", d.lng(), "lat", d.lat()), "boundary", boundary ? Places.wkt(d) : "");
    }
}
