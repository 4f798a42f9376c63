// Stands in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK (not served by any registry):
// a plain stand-in that keeps the events it is given in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

    public enum PageMode { AUTO, MANUAL }

    public static PageMode pageMode = PageMode.MANUAL;
    /** Event ids in the order they were recorded. */
    public static final List<String> events = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onKillProcess(Context context) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(eventId);
    }
}
