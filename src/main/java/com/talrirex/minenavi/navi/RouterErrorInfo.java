/*
 * Pairs a routing error code, meant to be one of the Type constants, with extra text. The
 * constructor stores both as given, and toString prints the code as a raw number next to the
 * message.
 */
package com.talrirex.minenavi.navi;

/**
 * 路径规划错误信息。
 */
public class RouterErrorInfo {
    /**
     * 错误代码。
     */
    public int errCode;
    /**
     * 附加信息。
     */
    public String additionalMessage;

    /**
     * There is no check that errCode is a defined Type value, and a null additionalMessage is
     * printed as the text null.
     */
    public RouterErrorInfo(int errCode, String additionalMessage) {
        this.errCode = errCode;
        this.additionalMessage = additionalMessage;
    }

    /**
     * This holds only compile-time constants, so codes are read as RouterErrorInfo.Type.X without
     * any instance. Defined codes run without gaps from 0 (no error) to 19, and since errCode is a
     * plain int, values outside this range are not rejected.
     */
    public class Type {
        /** 无错误发生。 */
        public static final int None = 0;
        /** 起终点过近。 */
        public static final int OriDestTooNear = 1;
        /** 未能成功设置起点。 */
        public static final int SetOriFailed = 2;
        /** 未能成功设置终点。 */
        public static final int SetDestFailed = 3;
        /** 路线计算失败。 */
        public static final int ComputeFailed = 4;
        /** 数据缺失。 */
        public static final int MissingSubfiles = 5;
        /** 无足够内存。 */
        public static final int NotEnoughMemory = 6;
        /** 网络错误。 */
        public static final int NetworkError = 7;
        /** 起点数据未找到。 */
        public static final int oriNoData = 8;
        /** 终点数据未找到。 */
        public static final int destNoData = 9;
        /** 途径点数据未找到。 */
        public static final int waypointNoData = 10;
        /** 起点鉴权失败。 */
        public static final int oriAuthError = 11;
        /** 终点鉴权失败。 */
        public static final int destAuthError = 12;
        /** 途径点鉴权失败。 */
        public static final int waypointAuthError = 13;
        /** 路线计算调用不合法。 */
        public static final int illegalCall = 14;
        /** 起点路网数据与当前路线不匹配。 */
        public static final int oriGuidMismatch = 15;
        /** 终点路网数据与当前路线不匹配。 */
        public static final int destGuidMismatch =16;
        /** 途径点路网数据与当前路线不匹配。 */
        public static final int waypointGuidMismatch = 17;
        /** 请求路线使用的基础路网数据不合法或不存在 */
        public static final int baseDataInvalidOrMissing = 18;
        /** 请求公交路线时无法获得公交数据。 */
        public static final int busRouteError = 19;


    }

    @Override
    public String toString() {
        return "RouterErrorInfo [" +
                "errCode=" + errCode +
                ", additionalMessage=" + additionalMessage +
                ']';
    }
}
