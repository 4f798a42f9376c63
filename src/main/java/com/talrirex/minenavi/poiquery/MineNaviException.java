/*
 * Defines a checked exception that carries a numeric code and a message, along with a table of
 * named codes and matching message texts. The constants pair by name, so
 * CODE_MINENAVI_SERVICE_NO_DATA goes with MINENAVI_SERVICE_NO_DATA. They are static but not final,
 * so any code can reassign them.
 */
package com.talrirex.minenavi.poiquery;

/**
 * MineNavi 异常类
 */


public class MineNaviException extends Exception {

    /**
     * 错误码及对应的错误信息：
        CODE_MINENAVI_SUCCESS（0）：搜索成功。
        CODE_MINENAVI_SERVICE_REQUEST_ERROR：服务器拒绝请求。
        CODE_MINENAVI_SERVICE_UNKNOWN_ERROR：未知错误。
        CODE_MINENAVI_SERVICE_NO_PERMISSION：未授权。
        CODE_MINENAVI_SERVICE_NO_DATA：无结果警告。
        CODE_MINENAVI_CLIENT_INVALID_ARGUMENT：请求参数不合理。
        CODE_MINENAVI_CLIENT_ILLEGAL_KEYWORDS：查询信息存在非法内容。
        CODE_MINENAVI_CLIENT_MISSING_ARGUMENT：缺少必填参数。
        CODE_MINENAVI_CLIENT_ADDRESS_STRUCTURE_ERROR：地址结构化异常。
     */
    public static int CODE_MINENAVI_SUCCESS = 0;
    public static int CODE_MINENAVI_SERVICE_REQUEST_ERROR = 403;
    public static int CODE_MINENAVI_SERVICE_UNKNOWN_ERROR = 20300;
    public static int CODE_MINENAVI_SERVICE_NO_PERMISSION = 401;

    public static int CODE_MINENAVI_SERVICE_NO_DATA = 20301;
    public static int CODE_MINENAVI_CLIENT_INVALID_ARGUMENT = 10101;
    public static int CODE_MINENAVI_CLIENT_ILLEGAL_KEYWORDS = 10508;
    public static int CODE_MINENAVI_CLIENT_MISSING_ARGUMENT = 10102;

    public static int CODE_MINENAVI_CLIENT_ADDRESS_STRUCTURE_ERROR = 20302;

    public static String MINENAVI_SUCCESS = "搜索成功";
    public static String MINENAVI_SERVICE_REQUEST_ERROR = "服务器拒绝请求";
    public static String MINENAVI_SERVICE_UNKNOWN_ERROR  = "未知错误";
    public static String MINENAVI_SERVICE_NO_PERMISSION = "未授权";

    public static String MINENAVI_SERVICE_NO_DATA = "无结果警告";
    public static String MINENAVI_CLIENT_INVALID_ARGUMENT = "请求参数不合理";
    public static String MINENAVI_CLIENT_ILLEGAL_KEYWORDS  = "查询信息存在非法内容";
    public static String MINENAVI_CLIENT_MISSING_ARGUMENT  = "缺少必填参数";

    public static String MINENAVI_CLIENT_ADDRESS_STRUCTURE_ERROR  = "地址结构化异常";

    //error code
    protected int errorCode;
    /**
     * Neither constructor sets errorCode, so it keeps Java's default of 0, the same value as
     * CODE_MINENAVI_SUCCESS, unless code in this package or a subclass assigns it.
     */
    protected String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MineNaviException(String errorMessage) {
        // The text is stored only in errorMessage and is not passed to the Exception constructor,
        // so it is read back through getErrorMessage rather than getMessage.
        this.errorMessage = errorMessage;
    }

    public MineNaviException() {
    }
}
