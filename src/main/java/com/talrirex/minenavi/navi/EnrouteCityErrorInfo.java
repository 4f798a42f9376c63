/*
 * Mutable pair of an error code and a message for en-route city requests, with the named codes
 * collected in EnrouteCityError.
 */
package com.talrirex.minenavi.navi;

/**
 * Call back information.
 */
class EnrouteCityErrorInfo {
    /**
     * The codes used are 0 to 6 and 101 to 103, leaving 7 to 100 unassigned; 0 alone means
     * success.
     */
    public static class EnrouteCityError {
        public static final int succ = 0;
        public static final int methodNotSupported = 1;
        public static final int paramError = 2;
        public static final int routingDataNotSupported = 3;
        public static final int sameOriginDest = 4;
        public static final int routeFailed = 5;
        public static final int missingData = 6;
        public static final int needNotRequest = 101;
        public static final int noResponse = 102;
        public static final int responseDataError = 103;
    }

    private int errorCode;
    private String errorText;

    public EnrouteCityErrorInfo(int errorCode, String errorText) {
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorText() {
        return this.errorText;
    }

    /**
     * Neither setter validates anything: an int with no EnrouteCityError constant and a null text
     * are both stored as given, and toString then prints the null text as null.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "EnrouteCityErrorInfo{" +
                "errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                '}';
    }
}
