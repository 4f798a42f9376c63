// Stands in for com.qw.download.DownloadInfo (file download library, not served by any registry):
// the state of one download task as the app reads it.
package com.qw.download;

import java.io.File;

public class DownloadInfo {

    public static final int STATE_IDLE = 0;
    public static final int STATE_WAIT = 1;
    public static final int STATE_CONNECT = 2;
    public static final int STATE_DOWNLOADING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_DONE = 6;

    public final String id;
    public final String url;
    public final String dir;
    public final String name;
    /** Whether a resumed task asks the server for the rest only (Range header). */
    public final boolean range;

    public volatile int state = STATE_IDLE;
    public volatile long currentLength;
    /** Total size in bytes, -1 while unknown. */
    public volatile long contentLength = -1;

    public DownloadInfo(String id, String url, String dir, String name, boolean range) {
        this.id = id;
        this.url = url;
        this.dir = dir;
        this.name = name;
        this.range = range;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return new File(dir, name).getAbsolutePath();
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public boolean isWait() {
        return state == STATE_WAIT;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECT;
    }

    public boolean isDownloading() {
        return state == STATE_DOWNLOADING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isError() {
        return state == STATE_ERROR;
    }

    public boolean isDone() {
        return state == STATE_DONE;
    }
}
