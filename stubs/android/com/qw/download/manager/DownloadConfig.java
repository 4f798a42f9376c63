// Stands in for com.qw.download.manager.DownloadConfig (file download library, not served by any
// registry).
package com.qw.download.manager;

import android.content.Context;

/**
 * Settings of the downloader, replaced as a whole by init().
 */
public final class DownloadConfig {

    static volatile DownloadConfig current = new Builder(null).builder();

    final Context context;
    final int connectTimeout;
    final int readTimeout;
    /** Most tasks that transfer at the same time; the rest wait. */
    final int maxTask;
    /** Connections per task asked for; each task uses one connection. */
    final int maxThread;
    /** Further attempts after a failed connection or read. */
    final int retryCount;
    /** Folder of tasks whose builder names no folder. */
    final String downloadDir;
    final boolean logEnable;

    private DownloadConfig(Builder builder) {
        this.context = builder.context;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.maxTask = Math.max(1, builder.maxTask);
        this.maxThread = builder.maxThread;
        this.retryCount = Math.max(0, builder.retryCount);
        this.downloadDir = builder.downloadDir;
        this.logEnable = builder.logEnable;
    }

    public static void init(DownloadConfig config) {
        if (config != null) {
            current = config;
        }
    }

    public static class Builder {
        private final Context context;
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private int maxTask = 3;
        private int maxThread = 1;
        private int retryCount = 3;
        private String downloadDir;
        private boolean logEnable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConnectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder setReadTimeout(int millis) {
            this.readTimeout = millis;
            return this;
        }

        public Builder setMaxTask(int maxTask) {
            this.maxTask = maxTask;
            return this;
        }

        public Builder setMaxThread(int maxThread) {
            this.maxThread = maxThread;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public DownloadConfig builder() {
            return new DownloadConfig(this);
        }
    }
}
