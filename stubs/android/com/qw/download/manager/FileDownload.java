// Stands in for com.qw.download.manager.FileDownload (file download library, not served by any
// registry): the app's entry to add, pause, resume and cancel downloads.
package com.qw.download.manager;

import com.qw.download.DownloadInfo;

public final class FileDownload {

    private FileDownload() {
    }

    /**
     * The task with this id, or null when none was added or it was cancelled.
     */
    public static DownloadInfo getInfo(String id) {
        DownloadTask task = id == null ? null : DownloadManager.TASKS.get(id);
        return task == null ? null : task.info;
    }

    public static void pause(String id) {
        DownloadTask task = id == null ? null : DownloadManager.TASKS.get(id);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * Starts a paused or failed task again; with range on it goes on from the bytes already saved.
     */
    public static void resume(String id) {
        DownloadTask task = id == null ? null : DownloadManager.TASKS.get(id);
        if (task != null) {
            task.resume();
        }
    }

    /**
     * Stops the task, deletes its file and forgets it.
     */
    public static void cancel(String id) {
        DownloadTask task = id == null ? null : DownloadManager.TASKS.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    public static class Builder {
        private final String id;
        private String url;
        private String name;
        private String dir;
        private boolean range;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /** Folder of the file; without it the one given to DownloadConfig is used. */
        public Builder setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder setRange(boolean range) {
            this.range = range;
            return this;
        }

        /**
         * Queues the download. A task of the same id that is still waiting or transferring is kept
         * as it is.
         */
        public void add() {
            DownloadTask old = DownloadManager.TASKS.get(id);
            if (old != null && old.isActive()) {
                return;
            }
            String folder = dir != null ? dir : DownloadConfig.current.downloadDir;
            String fileName = name != null ? name : id;
            DownloadTask task = new DownloadTask(new DownloadInfo(id, url, folder, fileName, range));
            DownloadManager.TASKS.put(id, task);
            task.resume();
        }
    }
}
