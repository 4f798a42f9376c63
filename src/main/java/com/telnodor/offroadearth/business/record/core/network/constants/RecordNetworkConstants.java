/*
 * Collects the string keys and integer codes shared by the record network code: JSON field and
 * query parameter names, the response envelope layout with its result codes, and two key prefixes.
 * These are static final primitives and strings, so they are compile-time constants inlined into
 * callers. A changed value therefore takes effect only after those callers are recompiled.
 */
package com.telnodor.offroadearth.business.record.core.network.constants;

/**
 * Description: 与足迹相关的接口常量
 */
public class RecordNetworkConstants {

    /**
     * Host root for the record service, written without a trailing slash.
     */
    public static final String BASE_URL = "https://records-api.example";

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ID = "id";
    public static final String KEY_RECORDS_ID = "recordsId";
    public static final String KEY_RECORD_GEO = "recordGeo";
    public static final String KEY_RECORD_TYPE = "recordType";
    public static final String KEY_RECORD_DES = "recordDes";
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";
    public static final String KEY_UPDATE_TIME = "updateTime";
    public static final String KEY_CREATE_TIME = "createTime";
    public static final String KEY_DATA_VERSION = "dataVersion";
    public static final String KEY_RECORDS = "records";
    public static final String KEY_RECORDS_NAME = "recordsName";
    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_DISTANCE = "distance";
    public static final String KEY_COST_TIME = "costTime";
    public static final String KEY_ACCUMULATE_CLIMB = "accumulateClimb";
    public static final String KEY_ACCUMULATE_DECLINE = "accumulateDecline";

    public static final String KEY_GEOMETRY = "geometry";
    public static final String KEY_COORDINATES = "coordinates";

    public static final String KEY_FILE_ID = "fileId";
    public static final String KEY_FILE_KEY = "fileKey";
    public static final String KEY_FILE_PATH = "filePath";
    public static final String KEY_FILE_SIZE = "fileSize";
    public static final String KEY_MEDIA_TYPE = "mediaType";
    public static final String KEY_POINTS = "points";
    public static final String KEY_MEDIA_FILES = "mediaFiles";
    public static final String KEY_STATUS = "status";
    /**
     * Status flag values paired with KEY_STATUS: 1 marks a valid entry and 0 an invalid one.
     */
    public static final int VALUE_STATUS_VALID = 1;
    public static final int VALUE_STATUS_INVALID = 0;
    public static final String KEY_ORIGIN_NAME = "originName";
    public static final String KEY_RECORDS_LOCATIONS_DES = "recordsLocationsDes";


    /**
     * 响应数据结构体
     */
    public static final String KEY_RESPONSE_ERR_CODE = "errcode";
    public static final String KEY_RESPONSE_ERR_MSG = "errmsg";
    public static final String KEY_RESPONSE_DATA = "data";

    /**
     * DEFAULT is -1, distinct from the success code 0, so a code left at this value never reads as
     * success.
     */
    public static final int VALUE_RESPONSE_ERR_CODE_SUCCESS = 0;
    public static final int VALUE_RESPONSE_ERR_CODE_DEFAULT = -1;

    public static final String KEY_ENTITY_ID = "entityId";
    public static final String KEY_LOCATION_ID = "locationId";
    public static final String KEY_LOCATION_NAME = "locationName";
    public static final String KEY_BIZ_TYPE = "bizType";
    /**
     * SaveRecordLayerReq writes the same TRACE literal instead of using this constant, so changing
     * one does not change the other.
     */
    public static final String VALUE_BIZ_TYPE_TRACE = "TRACE";
    public static final String KEY_RESULT = "result";


    /**
     * Both keys end in an underscore, so they act as prefixes that a suffix is appended to in
     * order to form a full key.
     */
    public static final String SP_GET_RECORD_LIST_KEY = "sp_get_record_list_time_";
    public static final String SP_GET_RECORD_LAYER_LIST_KEY = "sp_get_record_layer_time_";
}
