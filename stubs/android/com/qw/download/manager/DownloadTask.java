// Part of the stand-in for the com.qw.download file download library (not served by any
// registry): one HTTP GET of a URL into a file, run on the manager's worker threads.
package com.qw.download.manager;

import android.os.SystemClock;
import android.util.Log;

import com.qw.download.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {

    private static final String TAG = "FileDownload";
    /** Least time between two progress notices. */
    private static final long PROGRESS_INTERVAL_MS = 200;

    final DownloadInfo info;
    private volatile boolean pauseRequested;
    private volatile boolean cancelRequested;
    private volatile boolean running;
    private long lastNotice;

    DownloadTask(DownloadInfo info) {
        this.info = info;
    }

    synchronized boolean isActive() {
        return running || info.state == DownloadInfo.STATE_WAIT;
    }

    synchronized void resume() {
        if (cancelRequested) {
            return;
        }
        pauseRequested = false;
        if (isActive()) {
            return;
        }
        setState(DownloadInfo.STATE_WAIT);
        DownloadManager.submit(this);
    }

    synchronized void pause() {
        pauseRequested = true;
        if (!running && info.state == DownloadInfo.STATE_WAIT) {
            // Still queued: run() sees the state and does nothing.
            setState(DownloadInfo.STATE_PAUSED);
        }
    }

    synchronized void cancel() {
        cancelRequested = true;
        if (!running) {
            deleteFile();
            setState(DownloadInfo.STATE_IDLE);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (info.state != DownloadInfo.STATE_WAIT || cancelRequested) {
                return;
            }
            running = true;
        }
        try {
            int attempts = 0;
            while (true) {
                try {
                    transfer();
                    return;
                } catch (IOException e) {
                    log("attempt " + attempts + " of " + info.url + " failed: " + e);
                    if (pauseRequested || cancelRequested) {
                        return;
                    }
                    if (attempts++ >= DownloadConfig.current.retryCount) {
                        setState(DownloadInfo.STATE_ERROR);
                        return;
                    }
                }
            }
        } finally {
            synchronized (this) {
                running = false;
                if (cancelRequested) {
                    deleteFile();
                    setState(DownloadInfo.STATE_IDLE);
                } else if (info.state != DownloadInfo.STATE_DONE && info.state != DownloadInfo.STATE_ERROR) {
                    // Stopped by a pause; a resume that came while stopping queues it again.
                    if (pauseRequested) {
                        setState(DownloadInfo.STATE_PAUSED);
                    } else {
                        setState(DownloadInfo.STATE_WAIT);
                        DownloadManager.submit(this);
                    }
                }
            }
        }
    }

    private void transfer() throws IOException {
        if (info.url == null || info.dir == null) {
            throw new IOException("no url or folder for task " + info.id);
        }
        setState(DownloadInfo.STATE_CONNECT);
        File file = new File(info.dir, info.name);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long start = info.range && file.isFile() ? file.length() : 0;
        DownloadConfig config = DownloadConfig.current;
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        try {
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            boolean append;
            if (code == HttpURLConnection.HTTP_PARTIAL && start > 0) {
                append = true;
            } else if (code == HttpURLConnection.HTTP_OK) {
                // The server sends the whole file: start over.
                append = false;
                start = 0;
            } else if (code == 416 && start > 0) {
                // Nothing left past the saved bytes: the file is complete.
                info.currentLength = start;
                info.contentLength = start;
                setState(DownloadInfo.STATE_DONE);
                return;
            } else {
                throw new IOException("HTTP " + code + " for " + info.url);
            }
            long length = connection.getContentLengthLong();
            info.contentLength = length < 0 ? -1 : start + length;
            info.currentLength = start;
            setState(DownloadInfo.STATE_DOWNLOADING);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[32 * 1024];
                int read;
                while (!pauseRequested && !cancelRequested && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.currentLength += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastNotice >= PROGRESS_INTERVAL_MS) {
                        lastNotice = now;
                        DownloadManager.notifyChanged(info);
                    }
                }
            }
            if (pauseRequested || cancelRequested) {
                return;
            }
            if (info.contentLength >= 0 && info.currentLength < info.contentLength) {
                throw new IOException("connection closed at " + info.currentLength + " of " + info.contentLength);
            }
            info.contentLength = info.currentLength;
            setState(DownloadInfo.STATE_DONE);
        } finally {
            connection.disconnect();
        }
    }

    private void deleteFile() {
        if (info.dir != null) {
            new File(info.dir, info.name).delete();
        }
    }

    private void setState(int state) {
        info.state = state;
        log(info.id + " -> state " + state + ", " + info.currentLength + "/" + info.contentLength);
        DownloadManager.notifyChanged(info);
    }

    private static void log(String message) {
        if (DownloadConfig.current.logEnable) {
            Log.d(TAG, message);
        }
    }
}
