// Stands in for com.umeng.commonsdk.debug.UMLogUtils of the Umeng analytics SDK (not served by any
// registry): a plain stand-in, no network.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {

    private UMLogUtils() {
    }

    /**
     * Text for a log line that points at help for text; the stand-in has no help pages, so the
     * text is returned as it is.
     */
    public static String makeUrl(String text) {
        return text;
    }
}
