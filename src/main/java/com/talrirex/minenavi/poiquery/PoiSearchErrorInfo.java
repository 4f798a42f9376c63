/*
 * Pairs an integer error code with a text message for POI search failures. The fields are
 * protected and have no getters, so only this package and subclasses read them. The ErrorCode
 * values fall in groups: 0 to 5, 100, 200, and 1000 to 1008.
 */
package com.talrirex.minenavi.poiquery;

/**
 *
 *          POI search error result data structure
 */
class PoiSearchErrorInfo {
    /**
     * The constants are protected static, so they are visible only within the package and
     * subclasses.
     */
    public class ErrorCode {
        final protected static int none = 0;
        final protected static int genericError = 1;
        final protected static int illegalRequestData = 2;
        final protected static int missingArgument = 3;
        final protected static int rangeError = 4;
        final protected static int illegalArgument = 5;
        final protected static int routeDiffusionFailed = 100;
        final protected static int poiDetailFailed = 200;
        final protected static int noSupport = 1000;
        final protected static int notInMainThread = 1001;
        final protected static int isQuerying = 1002;
        final protected static int invalidAK = 1003;
        final protected static int invalidSearchUrl = 1004;
        final protected static int invalidFilter = 1005;
        final protected static int httpError = 1006;
        final protected static int noData = 1007;
        final protected static int noResult = 1008;
    }

    protected int code;
    protected String info;

    /**
     * Both values are stored unchanged. The code is not checked against ErrorCode, and info may be
     * null.
     */
    public PoiSearchErrorInfo(int code, String info) {
        this.code = code;
        this.info = info;
    }
}
