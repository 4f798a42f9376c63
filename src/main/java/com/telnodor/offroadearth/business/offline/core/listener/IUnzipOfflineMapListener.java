package com.telnodor.offroadearth.business.offline.core.listener;

/**
 * Reports whether unzipping succeeded, along with a message string.
 */
public interface IUnzipOfflineMapListener {
    void onUnzipFinish(boolean result, String msg);
}
