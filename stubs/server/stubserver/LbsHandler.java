/*
 * Replacement server (stands in for the map SDK's online search and reverse-geocode service; not
 * the real one): search/v1/keywords (CityAsyncTask) and reverse/v1/regeo (RegeocodeAsyncTask), form
 * posts answered from the place data set in Places with {status: 0, ...} as those tasks read it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LbsHandler {
    void register(Map<String, Endpoint> routes) {
        Endpoint keywords = r -> {
            double[] at = lngLat(r.param("location"));
            List<Places.Poi> hits = new ArrayList<>(Places.search(r.param("keywords")));
            if (at != null) hits.sort(Comparator.comparingDouble(p -> Geo.meters(at[0], at[1], p.lng(), p.lat())));
            int page = Math.max(1, (int) r.longParam("page_idx")), size = r.param("page_size") == null ? 10 : (int) r.longParam("page_size");
            JsonArray pois = new JsonArray();
            for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) pois.add(poi(hits.get(i), at));
            r.reply(Reply.obj("status", 0, "message", "ok", "count", hits.size(), "pois", pois));
        };
        Endpoint regeo = r -> {
            double[] at = lngLat(r.param("location"));
            if (at == null) {
                r.reply(Reply.obj("status", 10102, "message", "location 参数错误"));
                return;
            }
            double radius = r.param("radius") == null ? 1000 : r.longParam("radius");
            Places.District d = Places.at(at[0], at[1]);
            String[] admin = d == null ? new String[]{"", "", ""} : Places.admin(d.gb());
            JsonArray near = new JsonArray();
            Places.Poi nearest = null;
            for (Places.Poi p : Places.POIS) {
                if (Geo.meters(at[0], at[1], p.lng(), p.lat()) > radius) continue;
                near.add(poi(p, at));
                if (nearest == null || Geo.meters(at[0], at[1], p.lng(), p.lat()) < Geo.meters(at[0], at[1], nearest.lng(), nearest.lat())) nearest = p;
            }
            String address = admin[0] + (admin[2].isEmpty() ? "" : admin[2]) + (nearest == null ? "" : nearest.name() + "附近");
            JsonObject component = Reply.obj("adcode", d == null ? "" : d.gb(), "nation", d == null ? "" : "中国",
                    "province", admin[0], "city", admin[1], "district", admin[2], "town", "", "village", "");
            JsonObject item = Reply.obj("formatted_address", address, "location", at[0] + "," + at[1],
                    "address_component", component, "pois", near);
            JsonArray list = new JsonArray();
            list.add(item);
            r.reply(Reply.obj("status", 0, "message", "ok", "regeocodes", list));
        };
        for (String m : new String[]{"GET", "POST"}) {
            routes.put(m + " /search/v1/keywords", keywords);
            routes.put(m + " /reverse/v1/regeo", regeo);
        }
    }

    private static JsonObject poi(Places.Poi p, double[] from) {
        String[] admin = Places.admin(p.gb());
        JsonObject o = Reply.obj("nid", p.id(), "id", p.id(), "name", p.name(), "address", p.address(), "type", p.type(),
                "typecode", "", "tel", "", "location", p.lng() + "," + p.lat(),
                "region", Reply.obj("adcode", p.gb(), "province", admin[0], "city", admin[1], "county", admin[2], "town", ""));
        if (from != null) o.addProperty("distance", Math.round(Geo.meters(from[0], from[1], p.lng(), p.lat())));
        return o;
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] lngLat(String s) {
        try {
            String[] v = s.split(",");
            return new double[]{Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim())};
        } catch (Exception e) {
            return null;
        }
    }
}
