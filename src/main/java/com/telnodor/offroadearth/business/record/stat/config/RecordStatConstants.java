/*
 * Holds the event id, the map key and the action values for track-record analytics.
 * RecordStatManager.recordRecordEvent sends every action under RECORD_EVENT_ID, with the action
 * string stored under KEY_ACTION.
 */
package com.telnodor.offroadearth.business.record.stat.config;

/**
 * 轨迹记录内部埋点常量值定义
 */
public class RecordStatConstants {

    public static final String RECORD_EVENT_ID = "2";

    /**
     * Map key under which recordRecordEvent stores the action string of each event.
     */
    public static final String KEY_ACTION = "action";

    /**
     * Each action string here is sent verbatim as the event's action value, so editing a value
     * changes what gets reported.
     */
    public static final String ACTION_PLAY = "play";

    public static final String ACTION_VALUE_ENTER = "enter";

    public static final String ACTION_VALUE_RECORD_START = "recordStart";

    public static final String ACTION_VALUE_RECORD_END = "recordEnd";

    public static final String ACTION_VALUE_POINT_ADD = "pointAdd";

    public static final String ACTION_VALUE_RECORD_ADD = "recordAdd";

    public static final String ACTION_VALUE_SAVE = "save";

    public static final String ACTION_VALUE_START_COORD_COOY = "startCoordCopy";

    public static final String ACTION_VALUE_END_COORD_COOY = "endCoordCopy";

    public static final String ACTION_LIST = "list";

    public static final String ACTION_LIST_ITEM_DETAIL = "detail";

    public static final String ACTION_LIST_ITEM_EDIT = "edit";

    public static final String ACTION_LIST_ITEM_RENAME = "rename";

    public static final String ACTION_LIST_ORDER = "listOrder";

    public static final String ACTION_LIST_SEARCH = "listSearch";

    public static final String ACTION_LIST_ITEM_IMPORT = "listImport";

    public static final String ACTION_MAIN_IMPORT = "mainImport";

    public static final String ACTION_LOAD = "load";

    public static final String ACTION_LOAD_ALL = "loadAll";
}
