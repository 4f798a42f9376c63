/*
 * Delivers a task's integer status code together with a file size.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

public interface IQueryDownloadTaskStatusListener {
    void onStatusChanged(int status, long fileSize);
}
