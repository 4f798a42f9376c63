/*
 * Process-wide mutable state held in static fields that callers read and write directly, plus a
 * few queries over the keyword list and mode.
 */
package app.state;

import java.util.ArrayList;
import java.util.Iterator;

import app.tracker.Tracker;

public abstract class AppState{
    public static boolean searching = false;
    public static String currentPath = null;
    public static boolean loading = false;
    public static int mode = 1;
    public static boolean enabled = true;
    public static ArrayList keywords = new ArrayList();
    public static boolean cancelled = false;
    public static boolean finished = false;
    public static boolean visible = true;
    public static boolean active = true;

    /**
     * Fixed answer: always false, as isOffline is too.
     */
    public static boolean isRoaming() {
        return false;
    }

    public static boolean isOffline(){
        return false;
    }

    public static boolean isSingleMode() {
        // mode starts at 1, so this is true until another value is assigned.
        return mode == 1;
    }

    public static boolean containsKeyword(String target) {
        // Only the target is lowercased, so a keyword stored as "Video" cannot match;
        // "MyVideo.mp4" becomes "myvideo.mp4" and matches "video". A null target throws, and an
        // empty list gives false.
        target = target.toLowerCase();

        ArrayList iterable = keywords;
        Iterator iterator = iterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            String keyword = (String) element;
            if (target.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isVideoOnly() {
        // True only for exactly one element equal to "video", compared case-sensitively.
        return keywords.size() == 1 && ((String) keywords.get(0)).equals("video");
    }

    public static String keyword = "";
    public static long deadline = Long.MAX_VALUE;
    public static int sampleSize = 1;
    public static int total_count = 1;
    public static Tracker tracker = null;
    public static int retryCount = 1;
    public static final ArrayList<?> listeners = new ArrayList<>();
    public static long lastTime = 1L;
    public static boolean paused = false;
    public static boolean running;

}
