/*
 * Replacement server (stands in for the app's own servers; not the real ones): the small place
 * data set that its POI search, district search, reverse geocode and district tile downloads answer
 * from. Coordinates are WGS84; district boundaries are simplified outlines, not survey data.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Places {
    record Poi(String id, String name, String address, String type, String gb, double lng, double lat) {
    }

    record District(String gb, String pgb, String name, double lng, double lat, List<double[]> ring) {
    }

    static final List<District> DISTRICTS = List.of(
            new District("110000", "156000", "北京市", 116.4074, 39.9042, ring(
                    115.42, 39.75, 115.70, 39.45, 116.40, 39.44, 117.10, 39.55, 117.50, 40.05,
                    117.40, 40.65, 116.90, 41.06, 116.40, 40.90, 115.80, 40.60, 115.45, 40.30)),
            new District("110119", "110000", "延庆区", 115.9850, 40.4560, ring(
                    115.82, 40.40, 116.05, 40.25, 116.30, 40.30, 116.30, 40.75, 115.95, 40.75, 115.82, 40.58)),
            new District("110116", "110000", "怀柔区", 116.6318, 40.3160, ring(
                    116.30, 40.30, 116.55, 40.20, 116.75, 40.25, 116.75, 40.70, 116.62, 40.95, 116.35, 40.88, 116.30, 40.75)));

    static final List<Poi> POIS = List.of(
            new Poi("P001", "八达岭长城", "北京市延庆区八达岭镇", "风景名胜", "110119", 116.0164, 40.3597),
            new Poi("P002", "龙庆峡", "北京市延庆区旧县镇", "风景名胜", "110119", 116.1770, 40.5610),
            new Poi("P003", "野鸭湖湿地公园", "北京市延庆区康庄镇", "公园", "110119", 115.8700, 40.4200),
            new Poi("P004", "慕田峪长城", "北京市怀柔区渤海镇", "风景名胜", "110116", 116.5621, 40.4317),
            new Poi("P005", "雁栖湖", "北京市怀柔区雁栖镇", "风景名胜", "110116", 116.6733, 40.4036),
            new Poi("P006", "红螺寺", "北京市怀柔区怀北镇", "寺庙", "110116", 116.6283, 40.3652),
            new Poi("P007", "天安门广场", "北京市东城区东长安街", "广场", "110000", 116.3976, 39.9055));

    private Places() {
    }

    private static List<double[]> ring(double... lngLat) {
        List<double[]> r = new ArrayList<>();
        for (int i = 0; i + 1 < lngLat.length; i += 2) r.add(new double[]{lngLat[i], lngLat[i + 1]});
        r.add(r.get(0));
        return r;
    }

    /** POIs whose name, address or type holds the keyword (case-insensitive). */
    static List<Poi> search(String keyword) {
        List<Poi> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return out;
        for (Poi p : POIS) {
            if ((p.name + " " + p.address + " " + p.type).toLowerCase(Locale.ROOT).contains(k)) out.add(p);
        }
        return out;
    }

    static District byCode(String gb) {
        for (District d : DISTRICTS) if (d.gb.equals(gb)) return d;
        return null;
    }

    /** Districts named by the keyword: same code, same name, or a name holding it. */
    static List<District> match(String keyword) {
        List<District> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        for (District d : DISTRICTS) if (d.gb.equals(k) || d.name.equals(k) || d.name.contains(k) || k.contains(d.name)) out.add(d);
        return out;
    }

    static List<District> children(String gb) {
        List<District> out = new ArrayList<>();
        for (District d : DISTRICTS) if (d.pgb.equals(gb)) out.add(d);
        return out;
    }

    /** The smallest held district containing the point, or null. */
    static District at(double lng, double lat) {
        return DISTRICTS.stream().filter(d -> Geo.inside(lng, lat, d.ring))
                .min(Comparator.comparingDouble(d -> Geo.area(d.ring))).orElse(null);
    }

    /** Province, city and county names of a code, from the held districts. */
    static String[] admin(String gb) {
        District d = byCode(gb), parent = d == null ? null : byCode(d.pgb);
        String top = parent != null ? parent.name : d != null ? d.name : "";
        return new String[]{top, top, parent != null ? d.name : ""};
    }

    static String wkt(District d) {
        StringBuilder s = new StringBuilder("MULTIPOLYGON(((");
        for (int i = 0; i < d.ring.size(); i++) s.append(i == 0 ? "" : ",").append(d.ring.get(i)[0]).append(' ').append(d.ring.get(i)[1]);
        return s.append(")))").toString();
    }
}
