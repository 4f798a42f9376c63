/*
 * Holds only public static final String constants in pairs: a SOURCE_ID and a matching LAYER_ID
 * whose values share a stem and differ in the source or layer word. The groups cover current,
 * historical, replayed and per-folder tracks; routes being added, simulated or listed by folder;
 * marks and favorites; offline map shapes; base maps; and drawing tools. Every value in the class
 * is distinct, so one string never names two constants. The class has no methods or state, and
 * callers read each member directly as MapLayer.X.
 */
package com.telnodor.offroadearth.biz.map.inter.model;

public class MapLayer {

    /****************************      记录相关   ***********************/
    // 当前轨迹
    public static final String RECORD_POINT_SOURCE_ID = "record-point-source";
    /**
     * Layer ID for the point source above; a parallel set using the record2 prefix follows.
     */
    public static final String RECORD_POINT_LAYER_ID = "record-point-layer";

    public static final String RECORD_SOURCE_ID = "record-source";
    /**
     * Line pair for the current record; its value drops the point word that the pair above
     * carries.
     */
    public static final String RECORD_LAYER_ID = "record-layer";

    public static final String RECORD_POINT_SOURCE2_ID = "record2-point-source";
    /**
     * The constant names put 2 after SOURCE or LAYER, but the values put it after record, as in
     * record2-point-source.
     */
    public static final String RECORD_POINT_LAYER2_ID = "record2-point-layer";

    public static final String RECORD_SOURCE2_ID = "record2-source";
    /**
     * Same as RECORD_SOURCE_ID and RECORD_LAYER_ID except for the 2 in the value.
     */
    public static final String RECORD_LAYER2_ID = "record2-layer";


    // 历史轨迹
    public static final String RECORD_HIS_SOURCE_ID = "record-his-source";
    /**
     * History pair; its values insert his straight after record.
     */
    public static final String RECORD_HIS_LAYER_ID = "record-his-layer";

    public static final String RECORD_POINT_HIS_SOURCE_ID = "record-point-his-source";
    /**
     * In the point variant his follows point, as in record-point-his-source, not
     * record-his-point-source.
     */
    public static final String RECORD_POINT_HIS_LAYER_ID = "record-point-his-layer";

    // 轨迹重播
    public static final String RECORD_PLAY_SOURCE_ID = "record-play-source";
    /**
     * Replay pair; its point variant below places point after play.
     */
    public static final String RECORD_PLAY_LAYER_ID = "record-play-layer";

    public static final String RECORD_PLAY_POINT_SOURCE_ID = "record-play-point-source";
    public static final String RECORD_PLAY_POINT_LAYER_ID = "record-play-point-layer";

    // 当前文件夹轨迹
    public static final String FOLDER_RECORD_SOURCE_ID = "folder-record-source";
    /**
     * Folder pairs add a folder- prefix to the record stems.
     */
    public static final String FOLDER_RECORD_LAYER_ID = "folder-record-layer";

    public static final String FOLDER_RECORD_POINT_SOURCE_ID = "folder-record-point-source";
    public static final String FOLDER_RECORD_POINT_LAYER_ID = "folder-record-point-layer";
    /****************************      路径相关   ***********************/
    public static final String ROUTE_POINT_SOURCE_ID = "route-point-source";
    public static final String ROUTE_POINT_LAYER_ID = "route-point-layer";

    public static final String ROUTE_SOURCE_ID = "route-source";
    /**
     * Route line pair; the add, simu and folder groups below reuse the route- stem with one word
     * inserted.
     */
    public static final String ROUTE_LAYER_ID = "route-layer";

    // 路径添加
    public static final String ROUTE_ADD_SOURCE_ID = "route-add-source";
    public static final String ROUTE_ADD_LAYER_ID = "route-add-layer";

    public static final String ROUTE_ADD_POINT_SOURCE_ID = "route-add-point-source";
    public static final String ROUTE_ADD_POINT_LAYER_ID = "route-add-point-layer";

    // 路径导航模拟
    public static final String ROUTE_SIMU_SOURCE_ID = "route-simu-source";
    public static final String ROUTE_SIMU_LAYER_ID = "route-simu-layer";

    public static final String ROUTE_SIMU_POINT_SOURCE_ID = "route-simu-point-source";
    public static final String ROUTE_SIMU_POINT_LAYER_ID = "route-simu-point-layer";

    // 当前文件夹路线
    public static final String FOLDER_ROUTE_SOURCE_ID = "folder-route-source";
    /**
     * Built like the folder record pair, with route in place of record.
     */
    public static final String FOLDER_ROUTE_LAYER_ID = "folder-route-layer";

    public static final String FOLDER_ROUTE_POINT_SOURCE_ID = "folder-route-point-source";
    public static final String FOLDER_ROUTE_POINT_LAYER_ID = "folder-route-point-layer";
    /****************************      其它   ***********************/
    public static final String  MAP_ADD_SOURCE_ID = "map-add-source";
    /**
     * The MAP_ADD_POS pair below adds pos, which keeps it distinct from the standalone POS pair
     * further down.
     */
    public static final String  MAP_ADD_LAYER_ID = "map-add-layer";

    public static final String  MAP_ADD_POS_SOURCE_ID = "map-add-pos-source";
    public static final String  MAP_ADD_POS_LAYER_ID = "map-add-pos-layer";

    public static final String  MARK_SOURCE_ID = "mark-point-source";
    /**
     * The constant is MARK_SOURCE_ID but the value contains point, as in mark-point-source, so a
     * search by value and a search by name find different text.
     */
    public static final String  MARK_LAYER_ID = "mark-point-layer";

    public static final String  FAVOR_SOURCE_ID = "favor-point-source";
    /**
     * Favorite pair follows the same pattern, with favor-point- values.
     */
    public static final String  FAVOR_LAYER_ID = "favor-point-layer";
    // 收藏到文件夹
    public static final String  MARK_LIST_SOURCE_ID = "mark-point-list-source";
    /**
     * List pairs put list after point in the value, as in mark-point-list-source.
     */
    public static final String  MARK_LIST_LAYER_ID = "mark-point-list-layer";

    public static final String  FAVOR_LIST_SOURCE_ID = "favor-point-list-source";
    public static final String  FAVOR_LIST_LAYER_ID = "favor-point-list-layer";

    // 标记点文件夹
    public static final String  FOLDER_MARK_POINT_SOURCE_ID = "folder-mark-point-source";
    /**
     * Folder pairs put folder- in front of the mark-point and favor-point values.
     */
    public static final String  FOLDER_MARK_POINT_LAYER_ID = "folder-mark-point-layer";

    // 收藏点文件夹
    public static final String  FOLDER_FAVOR_POINT_SOURCE_ID = "folder-favor-point-source";
    public static final String  FOLDER_FAVOR_POINT_LAYER_ID = "folder-favor-point-layer";


    /**
     * pos-source differs from the map-add-pos pair only by the map-add- prefix.
     */
    public static final String  POS_SOURCE_ID = "pos-source";
    public static final String  POS_LAYER_ID = "pos-layer";

    public static final String  DIS_SOURCE_ID = "dis-source";
    public static final String  DIS_LAYER_ID = "dis-layer";

    // 离线地图
    public static final String OFFLINE_MAP_SOURCE_ID = "offline-source";
    /**
     * Offline base pair; the pair below puts 1 after the suffix, as in offline-source1, rather
     * than before it.
     */
    public static final String OFFLINE_MAP_LAYER_ID = "offline-layer";

    public static final String OFFLINE_MAP_SOURCE_ID1 = "offline-source1";
    public static final String OFFLINE_MAP_LAYER_ID1 = "offline-layer1";

    // 离线地图矩形
    public static final String OFFLINE_RECT_SOURCE_ID = "offline-rect-source";
    public static final String OFFLINE_RECT_LAYER_ID = "offline-rect-layer";
    // 离线点,label
    public static final String OFFLINE_POLY_POINT_SOURCE_ID = "offline-polygon-point-source";
    /**
     * The constant says POLY_POINT but the value says polygon-point; the polyline and polygon
     * pairs below use the full words in both name and value.
     */
    public static final String OFFLINE_POLY_POINT_LAYER_ID = "offline-polygon-point-layer";
    // 离线地图线
    public static final String OFFLINE_POLYLINE_SOURCE_ID = "offline-polyline-source";
    public static final String OFFLINE_POLYLINE_LAYER_ID = "offline-polyline-layer";
    // 离线地图区域
    public static final String OFFLINE_POLYGON_SOURCE_ID = "offline-polygon-source";
    public static final String OFFLINE_POLYGON_LAYER_ID = "offline-polygon-layer";
    // 离线地图边线
    public static final String OFFLINE_BUF_LINE_SOURCE_ID = "offline-buf-line-source";
    public static final String OFFLINE_BUF_LINE_LAYER_ID = "offline-buf-line-layer";


    //新底图
    public static final String BASE_MAP_2024_SOURCE_ID = "basemap-2024-source";
    /**
     * Three base-map pairs share one stem and differ only by the number that appears in both name
     * and value.
     */
    public static final String BASE_MAP_2024_LAYER_ID = "basemap-2024-layer";

    //老底图
    public static final String BASE_MAP_2023_SOURCE_ID = "basemap-2023-source";
    public static final String BASE_MAP_2023_LAYER_ID = "basemap-2023-layer";

    //旧底图
    public static final String BASE_MAP_2022_SOURCE_ID = "basemap-2022-source";
    public static final String BASE_MAP_2022_LAYER_ID = "basemap-2022-layer";
    // 街景
    public static final String STREET_SOURCE_ID = "street-source";
    public static final String STREET_LAYER_ID = "street-layer";

    public static final String LOCATE_SOURCE_ID = "loc-source";
    /**
     * The value shortens locate to loc, so a text search for locate-source finds nothing.
     */
    public static final String LOCATE_LAYER_ID = "loc-layer";

    public static final String POI_SOURCE_ID = "poi-source";
    public static final String POI_LAYER_ID = "poi-layer";
    /******************************   工具  ********************************/

    public static final String TOOL_POINT_SOURCE_ID = "tool-point-source";
    public static final String TOOL_POINT_LAYER_ID = "tool-point-layer";
    public static final String TOOL_LINE_SOURCE_ID = "tool-line-source";
    public static final String TOOL_LINE_LAYER_ID = "tool-line-layer";

    public static final String TOOL_POLYGON_SOURCE_ID = "tool-polygon-source";
    public static final String TOOL_POLYGON_LAYER_ID = "tool-polygon-layer";
    public static final String TOOL_POLY_POINT_SOURCE_ID = "tool-polygon-point-source";
    /**
     * As in the offline group, TOOL_POLY_POINT values spell out polygon-point.
     */
    public static final String TOOL_POLY_POINT_LAYER_ID = "tool-polygon-point-layer";

    public static final String TOOL_POLYLINE_SOURCE_ID = "tool-polyline-source";
    /**
     * The value keeps polyline in full, which keeps it apart from the tool-polygon pairs.
     */
    public static final String TOOL_POLYLINE_LAYER_ID = "tool-polyline-layer";


}
