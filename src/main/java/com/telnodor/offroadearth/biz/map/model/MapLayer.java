/*
 * Holds string identifiers for map sources and layers as compile-time constants, mostly in pairs
 * where a *_SOURCE_ID value and a matching *_LAYER_ID value share a prefix. Because each is a
 * static final String literal, Java inlines the value into every class that reads it, so a changed
 * value only reaches classes that are recompiled. Every value here is distinct, so no two
 * constants compare equal.
 */
package com.telnodor.offroadearth.biz.map.model;

public class MapLayer {
    /**
     * Base map pairs are tagged by year, and each source shares its prefix with its layer, e.g.
     * basemap-2022-source goes with basemap-2022-layer.
     */
    public static final String BASE_MAP_2023_LAYER_ID = "basemap-2023-layer";
    public static final String BASE_MAP_2023_SOURCE_ID = "basemap-2023-source";
    public static final String BASE_MAP_2024_LAYER_ID = "basemap-2024-layer";
    public static final String BASE_MAP_2024_SOURCE_ID = "basemap-2024-source";
    public static final String BASE_MAP_2022_LAYER_ID = "basemap-2022-layer";
    public static final String BASE_MAP_2022_SOURCE_ID = "basemap-2022-source";

    public static final String LOCATE_SOURCE_ID = "loc-source";
    public static final String LOCATE_LAYER_ID = "loc-layer";
    public static final String POS_SOURCE_ID = "pos-source";
    public static final String POS_LAYER_ID = "pos-layer";

    public static final String STREET_SOURCE_ID = "street-source";
    public static final String STREET_LAYER_ID = "street-layer";

    public static final String POI_SOURCE_ID = "poi-source";
    public static final String POI_LAYER_ID = "poi-layer";

    /**
     * Route groups use four IDs, a line pair plus a -point- pair, and the route, record-play and
     * route-simu groups repeat that shape, e.g. route-add-source, route-add-layer,
     * route-add-point-source, route-add-point-layer.
     */
    public static final String ROUTE_ADD_SOURCE_ID = "route-add-source";
    public static final String ROUTE_ADD_LAYER_ID = "route-add-layer";
    public static final String ROUTE_ADD_POINT_SOURCE_ID = "route-add-point-source";
    public static final String ROUTE_ADD_POINT_LAYER_ID = "route-add-point-layer";

    /**
     * These values are a leading part of the route-add and route-simu values, so matching on the
     * route- prefix catches all three groups.
     */
    public static final String ROUTE_SOURCE_ID = "route-source";
    public static final String ROUTE_LAYER_ID = "route-layer";
    public static final String ROUTE_POINT_SOURCE_ID = "route-point-source";
    public static final String ROUTE_POINT_LAYER_ID = "route-point-layer";

    public static final String DIS_SOURCE_ID = "dis-source";
    public static final String DIS_LAYER_ID = "dis-layer";

    /**
     * Mark and favor groups each keep a single-point pair apart from a -list- pair, e.g.
     * mark-point-source versus mark-point-list-source.
     */
    public static final String MARK_SOURCE_ID = "mark-point-source";
    public static final String MARK_LAYER_ID = "mark-point-layer";
    public static final String MARK_LIST_SOURCE_ID = "mark-point-list-source";
    public static final String MARK_LIST_LAYER_ID = "mark-point-list-layer";

    public static final String FAVOR_SOURCE_ID = "favor-point-source";
    public static final String FAVOR_LAYER_ID = "favor-point-layer";
    public static final String FAVOR_LIST_SOURCE_ID = "favor-point-list-source";
    public static final String FAVOR_LIST_LAYER_ID = "favor-point-list-layer";

    public static final String RECORD_SOURCE_ID = "record-source";
    public static final String RECORD_LAYER_ID = "record-layer";
    /**
     * The second record set puts its 2 right after record in the value but at the end of the name,
     * e.g. RECORD_SOURCE2_ID holds record2-source, so search by value when tracing uses.
     */
    public static final String RECORD_SOURCE2_ID = "record2-source";
    public static final String RECORD_LAYER2_ID = "record2-layer";
    public static final String RECORD_POINT_SOURCE_ID = "record-point-source";
    public static final String RECORD_POINT_LAYER_ID = "record-point-layer";
    public static final String RECORD_POINT_SOURCE2_ID = "record2-point-source";
    public static final String RECORD_POINT_LAYER2_ID = "record2-point-layer";

    public static final String RECORD_PLAY_SOURCE_ID = "record-play-source";
    public static final String RECORD_PLAY_LAYER_ID = "record-play-layer";
    public static final String RECORD_PLAY_POINT_SOURCE_ID = "record-play-point-source";
    public static final String RECORD_PLAY_POINT_LAYER_ID = "record-play-point-layer";

    public static final String MAP_ADD_SOURCE_ID = "map-add-source";
    public static final String MAP_ADD_LAYER_ID = "map-add-layer";
    public static final String MAP_ADD_POS_SOURCE_ID = "map-add-pos-source";
    public static final String MAP_ADD_POS_LAYER_ID = "map-add-pos-layer";

    public static final String ROUTE_SIMU_SOURCE_ID = "route-simu-source";
    public static final String ROUTE_SIMU_LAYER_ID = "route-simu-layer";
    public static final String ROUTE_SIMU_POINT_SOURCE_ID = "route-simu-point-source";
    public static final String ROUTE_SIMU_POINT_LAYER_ID = "route-simu-point-layer";

    /**
     * Unlike the hyphen-separated IDs elsewhere, these values use underscores and the form
     * zhenzhai, so a search for them must use that exact text.
     */
    public static final String ZhenZai_SOURCE_ID = "zhenzhai_source";
    public static final String ZhenZai_LAYER_ID = "zhenzhai_layer";

    /**
     * This pair differs from the one above only by a trailing 1 in both name and value.
     */
    public static final String ZhenZai_SOURCE1_ID = "zhenzhai_source1";
    public static final String ZhenZai_LAYER1_ID = "zhenzhai_layer1";
    /*
     *离线地图
     * */
    public static final String OFFLINE_MAP_SOURCE_ID = "offline-source";
    public static final String OFFLINE_MAP_LAYER_ID = "offline-layer";

    /**
     * Here the 1 follows ID in the name but ends the value, e.g. OFFLINE_MAP_SOURCE_ID1 holds
     * offline-source1.
     */
    public static final String OFFLINE_MAP_SOURCE_ID1 = "offline-source1";
    public static final String OFFLINE_MAP_LAYER_ID1 = "offline-layer1";

    /**
     * History IDs put -his- in different places: record-his-source for the line pair,
     * record-point-his-source for the point pair.
     */
    public static final String RECORD_HIS_SOURCE_ID = "record-his-source";
    public static final String RECORD_HIS_LAYER_ID = "record-his-layer";
    public static final String RECORD_POINT_HIS_SOURCE_ID = "record-point-his-source";
    public static final String RECORD_POINT_HIS_LAYER_ID = "record-point-his-layer";

    /**
     * POLY_POINT names hold values spelled polygon-point, e.g. TOOL_POLY_POINT_SOURCE_ID is
     * tool-polygon-point-source.
     */
    public static final String TOOL_POINT_SOURCE_ID = "tool-point-source";
    public static final String TOOL_POINT_LAYER_ID = "tool-point-layer";
    public static final String TOOL_POLYLINE_SOURCE_ID = "tool-polyline-source";
    public static final String TOOL_POLYLINE_LAYER_ID = "tool-polyline-layer";
    public static final String TOOL_POLYGON_SOURCE_ID = "tool-polygon-source";
    public static final String TOOL_POLYGON_LAYER_ID = "tool-polygon-layer";
    public static final String TOOL_POLY_POINT_SOURCE_ID = "tool-polygon-point-source";
    public static final String TOOL_POLY_POINT_LAYER_ID = "tool-polygon-point-layer";
    public static final String TOOL_LINE_SOURCE_ID = "tool-line-source";
    public static final String TOOL_LINE_LAYER_ID = "tool-line-layer";
    /**
     * These share the offline- prefix with the offline map pairs, yet their suffixes (rect,
     * buf-line, polygon, polygon-point, polyline) keep every value distinct from offline-source
     * and offline-source1.
     */
    public static final String OFFLINE_RECT_SOURCE_ID = "offline-rect-source";
    public static final String OFFLINE_RECT_LAYER_ID = "offline-rect-layer";
    public static final String OFFLINE_BUF_LINE_SOURCE_ID = "offline-buf-line-source";
    public static final String OFFLINE_BUF_LINE_LAYER_ID = "offline-buf-line-layer";
    public static final String OFFLINE_POLYGON_SOURCE_ID = "offline-polygon-source";
    public static final String OFFLINE_POLYGON_LAYER_ID = "offline-polygon-layer";
    public static final String OFFLINE_POLY_POINT_SOURCE_ID = "offline-polygon-point-source";
    public static final String OFFLINE_POLY_POINT_LAYER_ID = "offline-polygon-point-layer";
    public static final String OFFLINE_POLYLINE_SOURCE_ID = "offline-polyline-source";
    public static final String OFFLINE_POLYLINE_LAYER_ID = "offline-polyline-layer";
}
