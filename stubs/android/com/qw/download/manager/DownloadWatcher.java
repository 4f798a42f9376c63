// Stands in for com.qw.download.manager.DownloadWatcher (file download library, not served by any
// registry).
package com.qw.download.manager;

import com.qw.download.DownloadInfo;

/**
 * Observer registered with DownloadManager.addObserver; told on the main thread whenever a task
 * changes state or makes progress.
 */
public abstract class DownloadWatcher {

    public abstract void onChanged(DownloadInfo info);
}
