// Stands in for com.qw.download.manager.DownloadManager (file download library, not served by any
// registry).
package com.qw.download.manager;

import android.os.Handler;
import android.os.Looper;

import com.qw.download.DownloadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the tasks by id, the worker threads and the observers.
 */
public final class DownloadManager {

    private static final List<DownloadWatcher> WATCHERS = new CopyOnWriteArrayList<>();
    static final Map<String, DownloadTask> TASKS = new ConcurrentHashMap<>();
    private static ThreadPoolExecutor executor;
    private static Handler mainHandler;

    private DownloadManager() {
    }

    public static void addObserver(DownloadWatcher watcher) {
        if (watcher != null && !WATCHERS.contains(watcher)) {
            WATCHERS.add(watcher);
        }
    }

    public static void removeObserver(DownloadWatcher watcher) {
        WATCHERS.remove(watcher);
    }

    /**
     * Tells every observer about info, on the main thread.
     */
    static void notifyChanged(final DownloadInfo info) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadWatcher watcher : WATCHERS) {
                    watcher.onChanged(info);
                }
            }
        });
    }

    static synchronized void submit(DownloadTask task) {
        int size = DownloadConfig.current.maxTask;
        if (executor == null) {
            executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            executor.allowCoreThreadTimeOut(true);
        } else if (executor.getMaximumPoolSize() != size) {
            // init() may change the limit; the pool follows it.
            if (size > executor.getMaximumPoolSize()) {
                executor.setMaximumPoolSize(size);
                executor.setCorePoolSize(size);
            } else {
                executor.setCorePoolSize(size);
                executor.setMaximumPoolSize(size);
            }
        }
        executor.execute(task);
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
